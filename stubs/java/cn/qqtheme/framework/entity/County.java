// Stand-in for AndroidPicker's County (cn.qqtheme.framework), a picker library that no registry
// serves: a county (district) of the region tree.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
