package com.evrinor.web.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab menu entry. Field names are the JSON keys of the menu config.
 */
public class MenuItem implements Parcelable {
	private int menuId;
	private int menuVerId;
	private String Name;
	private String Title;
	private String Image;
	private String ActiveImage;
	private String WebUrl;
	private int ApiTime;
	private String ApiUrl;
	private boolean GoBack;
	private String AddUrl;
	private int MenuType;
	private int Sort;

	public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
		@Override
		public MenuItem createFromParcel(Parcel in) {
			MenuItem item = new MenuItem();
			item.menuId = in.readInt();
			item.menuVerId = in.readInt();
			item.Name = in.readString();
			item.Title = in.readString();
			item.Image = in.readString();
			item.ActiveImage = in.readString();
			item.WebUrl = in.readString();
			item.ApiTime = in.readInt();
			item.ApiUrl = in.readString();
			item.GoBack = in.readInt() != 0;
			item.AddUrl = in.readString();
			item.MenuType = in.readInt();
			item.Sort = in.readInt();
			return item;
		}

		@Override
		public MenuItem[] newArray(int size) {
			return new MenuItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(menuId);
		out.writeInt(menuVerId);
		out.writeString(Name);
		out.writeString(Title);
		out.writeString(Image);
		out.writeString(ActiveImage);
		out.writeString(WebUrl);
		out.writeInt(ApiTime);
		out.writeString(ApiUrl);
		out.writeInt(GoBack ? 1 : 0);
		out.writeString(AddUrl);
		out.writeInt(MenuType);
		out.writeInt(Sort);
	}

	public String getName() {
		return Name;
	}

	public String getTitle() {
		return Title;
	}

	public String getImage() {
		return Image;
	}

	public String getActiveImage() {
		return ActiveImage;
	}

	public String getWebUrl() {
		return WebUrl;
	}

	public int getApiTime() {
		return ApiTime;
	}

	public String getApiUrl() {
		return ApiUrl;
	}
}
