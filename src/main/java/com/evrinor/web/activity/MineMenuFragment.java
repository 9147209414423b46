/*
 * Builds the side menu. It shows the app version, the menu list parsed from stored login JSON, and
 * the user's name, shop and face from the saved token. The face is read from bundled assets when
 * its URL path matches an asset and scaled to the default face's size; otherwise ImageLoader loads
 * it by URL. Clicks on the QR code or face open the matching page in WebContainerActivity, and the
 * logout button calls the JS bridge's Logout. An EditUserInfoListener registered on the bridge
 * keeps userInfo and the views current after profile edits.
 */
package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.R;
import com.evrinor.web.api.jsbridge.WebJsBridge;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MineMenuInfo;
import com.evrinor.web.model.MineUserInfo;
import com.evrinor.web.widget.MenuTwoLevelView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MineMenuFragment extends Fragment implements View.OnClickListener{
    private MenuTwoLevelView menuView;
    private ImageView faceImage;
    private ImageView qrCodeImage;
    private TextView nameText;
    private TextView shopNameText;
    private Button logoutButton;
    private RelativeLayout faceLayout;
    private TextView versionText;
    /**
     * Shared with EditUserInfoListener. It is null until onViewCreated reads it from the token and
     * may stay null; QR and face clicks do nothing while it is.
     */
    MineUserInfo userInfo = null;

    /**
     * Scale factors are the default drawable's intrinsic size over the bitmap's size. For example,
     * a 96x96 drawable and a 192x144 bitmap give 0.5 and about 0.667.
     */
    private Bitmap resizeBitmap(int rId,Bitmap b){
        Drawable drawable = getResources().getDrawable(rId);
        float scaleWidth = ((float) drawable.getIntrinsicWidth()) / b.getWidth();
        float scaleHeight = ((float) drawable.getIntrinsicHeight()) / b.getHeight();
        return BitmapUtils.scaleBitmap(b, scaleWidth, scaleHeight, false);
    }

    /**
     * A null info is ignored, and an empty name or shop name leaves the label's current text.
     */
    void showUserInfo(MineUserInfo userInfo){
        if(userInfo != null){
            if(!userInfo.getUserName().equals("")){
                nameText.setText(userInfo.getUserName());
            }
            if(!userInfo.getShopName().equals("")){
                shopNameText.setText(userInfo.getShopName());
            }
        }
    }

    void loadFace(String face){
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(face, faceImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.left_menu, container, false);
        menuView = (MenuTwoLevelView)rootView.findViewById(R.id.fragment_menu_lv);
        faceImage = (ImageView)rootView.findViewById(R.id.left_menu_face_iv);
        qrCodeImage = (ImageView)rootView.findViewById(R.id.left_menu_qrcode_iv);
        nameText = (TextView)rootView.findViewById(R.id.left_menu_name_tv);
        shopNameText = (TextView)rootView.findViewById(R.id.shop_name_tv);
        logoutButton = (Button)rootView.findViewById(R.id.left_menu_logout_btn);
        faceLayout = (RelativeLayout)rootView.findViewById(R.id.left_menu_face_rl);
        versionText = (TextView) rootView.findViewById(R.id.mine_menu_version_tv);
        // If the package info can't be read, the version label keeps its layout text.
        try {
            versionText.setText("版本："+MiscUtils.getPackageInfo(this.getActivity()).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment is the one click listener for these three views; onClick tells them apart
        // by id.
        qrCodeImage.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering with the bridge routes onUserInfoUpdated calls to this fragment.
        WebJsBridge.getInstance(getActivity(), null).setEditUserInfoListener(new EditUserInfoListener(this));
        // The TypeToken subclass keeps the generic type, so Gson can build
        // BaseEntry<ArrayList<MineMenuInfo>> from the stored JSON.
        Type typeOfT = new MineMenuTypeToken(this).getType();
        Gson gson = new Gson();
        String loginMenuJson = AppPreferences.getLoginMenus(this.getActivity());
        BaseEntry<ArrayList<MineMenuInfo>> baseEntry =  gson.fromJson(loginMenuJson,typeOfT);
        menuView.setMineMenuInfo(baseEntry.getData());
        String userFace = "";
        userInfo = AppPreferences.getToken(this.getActivity()).getMineUserInfo();
        if(userInfo != null){
            showUserInfo(userInfo);
            userFace = userInfo.getUserFace().trim();
        }
        userFace = userFace.replace("http://", "");
        userFace = userFace.replace("appweb", "AppWeb");
        int start = userFace.indexOf("/");
        // No slash means no face is shown, which covers a null userInfo since the path stays
        // empty.
        if(start != -1){
            start+=1;
            userFace = userFace.subSequence(start,userFace.length()).toString();
            BitmapDrawable drawable = null;
            try {
                Log.i("MineMenuFragment","edit:"+userFace);
                InputStream in = getResources().getAssets().open(userFace.trim());
                drawable = new BitmapDrawable(getResources(),in);
                in.close();
            } catch (IOException e) {
                Log.i("MineMenuFragment","IOException e:"+e.getMessage());
                e.printStackTrace();
            }
            if(drawable!=null){
                Log.i("MineMenuFragment","assets ICON:"+userFace);
                // shown at the size of the default face
                faceImage.setImageBitmap(resizeBitmap(R.drawable.mine,drawable.getBitmap()));
            }else{
                // userInfo is non-null here because a path with a slash can only come from it; the
                // original, unmodified URL is used.
                loadFace(userInfo.getUserFace());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // QR and face clicks need userInfo and a WebContainerActivity host; otherwise they do
        // nothing.
        switch (v.getId()){
            case R.id.left_menu_qrcode_iv:
                if(userInfo!=null){
                    if(getActivity() instanceof WebContainerActivity){
                        ((WebContainerActivity)this.getActivity()).showWebPage(userInfo.getQrCodeUrl(), userInfo.getQrCodeUrl());
                    }
                }
                break;
            case R.id.left_menu_logout_btn:
                WebJsBridge.getInstance(getActivity(), null).Logout();
                break;
            case R.id.left_menu_face_rl:
                if(userInfo!=null){
                    if(getActivity() instanceof WebContainerActivity){
                        ((WebContainerActivity)this.getActivity()).showWebPage(userInfo.getFaceUrl(), userInfo.getFaceUrl());
                    }
                }
                break;
        }
    }
}
