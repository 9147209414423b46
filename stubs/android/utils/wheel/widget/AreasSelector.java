// Stand-in for the province-city-district picker view (utils.wheel.widget.AreasSelector). Three
// lists side by side over a small data set built here (ids after the national division codes).
// Picking a province fills the cities, picking a city fills the districts; every pick reports
// (province, city, district) to the listener, with the levels not chosen yet as null.
package utils.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mrwujay.cascade.model.Areas;

import java.util.ArrayList;
import java.util.List;

public class AreasSelector extends LinearLayout {
    /** id, parent id, name. */
    private static final String[][] DATA = {
            {"11", "0", "北京市"}, {"1101", "11", "北京市"}, {"110101", "1101", "东城区"}, {"110105", "1101", "朝阳区"},
            {"44", "0", "广东省"}, {"4401", "44", "广州市"}, {"440104", "4401", "越秀区"}, {"440106", "4401", "天河区"},
            {"4403", "44", "深圳市"}, {"440304", "4403", "福田区"}, {"440305", "4403", "南山区"},
    };
    private final List<Areas> all = new ArrayList<Areas>();
    final ListView provinces, cities, districts;
    private Areas province, city;
    private OnAreaChangedListener listener;

    public AreasSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String[] row : DATA) {
            all.add(new Areas(Integer.parseInt(row[0]), row[2], find(Integer.parseInt(row[1]))));
        }
        provinces = addList();
        cities = addList();
        districts = addList();
        fill(provinces, null);
        provinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = (Areas) parent.getItemAtPosition(position);
                city = null;
                fill(cities, province);
                districts.setAdapter(null);
                report(null);
            }
        });
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = (Areas) parent.getItemAtPosition(position);
                fill(districts, city);
                report(null);
            }
        });
        districts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                report((Areas) parent.getItemAtPosition(position));
            }
        });
    }

    public void setAreasChangeListener(OnAreaChangedListener listener) {
        this.listener = listener;
    }

    private Areas find(int id) {
        for (Areas a : all) {
            if (a.getId() == id) {
                return a;
            }
        }
        return null;
    }

    private ListView addList() {
        ListView list = new ListView(getContext());
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    /** Shows the children of parent (null: the provinces). */
    private void fill(ListView list, Areas parent) {
        List<Areas> items = new ArrayList<Areas>();
        for (Areas a : all) {
            if (a.getParent() == parent) {
                items.add(a);
            }
        }
        list.setAdapter(new ArrayAdapter<Areas>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    private void report(Areas district) {
        if (listener != null) {
            listener.onAreaChanged(province, city, district);
        }
    }
}
