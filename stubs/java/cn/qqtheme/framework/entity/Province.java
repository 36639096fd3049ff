// Stand-in for AndroidPicker's Province (cn.qqtheme.framework), a picker library that no registry
// serves: a province of the region tree, with its cities.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
