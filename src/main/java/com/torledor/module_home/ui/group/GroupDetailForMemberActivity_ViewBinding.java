/*
 * Looks up the member group-detail screen's views inside a root view, stores them in the
 * activity's fields, and sends clicks on seven of them to the activity's single onClick(View).
 * Every lookup is required, so the constructor must run after the layout is set. A missing id or a
 * wrong view type makes it fail. unbind() later undoes both the field assignments and the
 * listeners. The recycler, toolbar and notice text are assigned without listeners. The seven
 * clickable views are also kept here so unbind() can detach their listeners.
 */
package com.torledor.module_home.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class GroupDetailForMemberActivity_ViewBinding implements Unbinder {
  private GroupDetailForMemberActivity target;

  /**
   * unbind() nulls the activity's fields before it detaches listeners, so these private copies are
   * how it still reaches the clickable views.
   */
  private View txtMoreClickView;
  private View qrcodeClickView;
  private View complaintClickView;
  private View clearRecordsClickView;
  private View delExitClickView;
  private View groupAnnouncementClickView;
  private View switchBtnClickView;

  public GroupDetailForMemberActivity_ViewBinding(GroupDetailForMemberActivity target) {
    // With no root given, the window's decor view is searched, so any id anywhere in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailForMemberActivity_ViewBinding(final GroupDetailForMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // quoted text only names the field in that error.
    target.rcyUser = Utils.findRequiredViewAsType(source, R.id.rcy_user, "field 'rcyUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onClick'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    txtMoreClickView = view;
    // DebouncingOnClickListener shares one enabled flag across instances, so a second tap on any
    // bound view before the main thread re-enables it is dropped. Every handler passes the clicked
    // view along, so onClick must tell the seven apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onClick'");
    target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "field 'llComplaint' and method 'onClick'");
    target.llComplaint = Utils.castView(view, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
    complaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_records, "field 'txtClearRecords' and method 'onClick'");
    target.txtClearRecords = Utils.castView(view, R.id.txt_clear_records, "field 'txtClearRecords'", TextView.class);
    clearRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_del_exit, "field 'txtDelExit' and method 'onClick'");
    target.txtDelExit = Utils.castView(view, R.id.txt_del_exit, "field 'txtDelExit'", TextView.class);
    delExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound without listeners, so taps on them never reach onClick.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_announcement, "field 'llGroupAnnouncement' and method 'onClick'");
    target.llGroupAnnouncement = Utils.castView(view, R.id.ll_group_announcement, "field 'llGroupAnnouncement'", LinearLayout.class);
    groupAnnouncementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    switchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailForMemberActivity target = this.target;
    // A repeated unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not kept alive through its fields.
    target.rcyUser = null;
    target.txtMore = null;
    target.llQrcode = null;
    target.llComplaint = null;
    target.txtClearRecords = null;
    target.txtDelExit = null;
    target.toolbarTitle = null;
    target.txtNotice = null;
    target.llGroupAnnouncement = null;
    target.switchBtn = null;

    // The anonymous handlers capture the activity, so removing them breaks the views' hold on it.
    txtMoreClickView.setOnClickListener(null);
    txtMoreClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    complaintClickView.setOnClickListener(null);
    complaintClickView = null;
    clearRecordsClickView.setOnClickListener(null);
    clearRecordsClickView = null;
    delExitClickView.setOnClickListener(null);
    delExitClickView = null;
    groupAnnouncementClickView.setOnClickListener(null);
    groupAnnouncementClickView = null;
    switchBtnClickView.setOnClickListener(null);
    switchBtnClickView = null;
  }
}
