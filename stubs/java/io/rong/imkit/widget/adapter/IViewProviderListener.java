// Stand-in for RongCloud's SDK class io.rong.imkit.widget.adapter.IViewProviderListener, which no registry serves.
package io.rong.imkit.widget.adapter;

/** Hears the taps on a message row that the list itself handles. */
public interface IViewProviderListener<T> {

    int CLICK_PORTRAIT = 1;

    void onViewClick(int clickType, T data);
}
