// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework), a picker library that no
// registry serves: three linked wheels, province, city and county.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/** Turning the province wheel refills the city wheel, turning the city wheel the county wheel. */
public class AddressPicker extends ConfirmPicker {

    /** City and county are null when the picked province or city has none. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private String selectedProvince, selectedCity, selectedCounty;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** True hides the province wheel (the first province is then the one picked). */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** The items the wheels start at, by name ("北京" also finds "北京市"). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    /** Column widths: the three wheels always share the row equally. */
    public void setUseWeight(boolean useWeight) {
    }

    /** The wheel's look: the framework's wheel draws its own shading. */
    public void setShadowVisible(boolean visible) {
    }

    /** The wheel's look: the framework's wheel sizes its own text. */
    public void setTextSizeAutoFit(boolean autoFit) {
    }

    /** The wheel's look: the framework's wheel spaces its own items. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        row.addView(provinceWheel);
        row.addView(cityWheel);
        row.addView(countyWheel);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);

        setItems(provinceWheel, names(provinces), indexOf(provinces, selectedProvince));
        fillCities(selectedCity, selectedCounty);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        return row;
    }

    private void fillCities(String city, String county) {
        List<City> cities = cities();
        setItems(cityWheel, names(cities), indexOf(cities, city));
        fillCounties(county);
    }

    private void fillCounties(String county) {
        List<County> counties = counties();
        setItems(countyWheel, names(counties), indexOf(counties, county));
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private List<City> cities() {
        Province province = province();
        return province == null || province.getCities() == null ? new ArrayList<City>() : province.getCities();
    }

    private City city() {
        List<City> cities = cities();
        return cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private List<County> counties() {
        City city = city();
        return city == null || city.getCounties() == null ? new ArrayList<County>() : city.getCounties();
    }

    private County county() {
        List<County> counties = counties();
        return counties.isEmpty() ? null : counties.get(countyWheel.getValue());
    }

    @Override
    protected void onSubmit() {
        Province province = province();
        if (listener != null && province != null) {
            listener.onAddressPicked(province, city(), county());
        }
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    /** The first area whose name begins with {@code name}; 0 when none does. */
    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && i < areas.size(); i++) {
            String areaName = areas.get(i).getAreaName();
            if (areaName != null && areaName.startsWith(name)) {
                return i;
            }
        }
        return 0;
    }
}
