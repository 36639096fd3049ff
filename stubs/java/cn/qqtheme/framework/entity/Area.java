// Stand-in for AndroidPicker's area entities (cn.qqtheme.framework), a picker library that no
// registry serves: what a province, a city and a county have in common.
package cn.qqtheme.framework.entity;

/** An area of the region tree (asset area_json.json): its id and its name. */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
