/*
 * Connects the owner's group-detail activity to its layout. The constructor finds fifteen views
 * under a root view, stores them in the activity's fields and gives ten of them a debouncing click
 * listener that forwards to target.onClick. The ten clickable views are also kept here, and
 * unbind() clears the activity's fields and detaches those listeners so the views no longer reach
 * the activity.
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

import com.library.android.widget.CircleImageView;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

/**
 * Binds the views of the owner's group page to its fields and sends clicks from ten of them to
 * target.onClick. unbind() reverses this and may run only once.
 */
public class GroupDetailForLordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it as the flag that tells whether the
   * bindings are still live.
   */
  private GroupDetailForLordActivity target;

  /**
   * Each clickable view is kept so unbind() can detach its listener.
   */
  private View switchBtn1ClickView;
  private View switchBtn2ClickView;
  private View txtMoreClickView;
  private View delExitClickView;
  private View switchBtn3ClickView;
  private View groupAnnouncementClickView;
  private View groupNameClickView;
  private View groupAvatarClickView;
  private View qrcodeClickView;
  private View clearRecordsClickView;

  public GroupDetailForLordActivity_ViewBinding(GroupDetailForLordActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are looked up under, so any view that contains the activity's
   * layout works.
   */
  public GroupDetailForLordActivity_ViewBinding(final GroupDetailForLordActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It is found once as a plain View, so the same reference gets
    // both the cast field and the listener.
    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout or the
    // view has another type. All ten clicks go to one onClick, which branches on the view id.
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
    // The description strings name the field and method in the exception message when the id is
    // missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.switch_btn_1, "field 'switchBtn1' and method 'onClick'");
    target.switchBtn1 = Utils.castView(view, R.id.switch_btn_1, "field 'switchBtn1'", ImageView.class);
    switchBtn1ClickView = view;
    // DebouncingOnClickListener drops further taps that arrive before the main thread's next loop,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as switch_btn_1: look up, cast into the field, keep the view, forward clicks.
    view = Utils.findRequiredView(source, R.id.switch_btn_2, "field 'switchBtn2' and method 'onClick'");
    target.switchBtn2 = Utils.castView(view, R.id.switch_btn_2, "field 'switchBtn2'", ImageView.class);
    switchBtn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member grid, like the image and two text fields above and the toolbar, is bound without
    // a click listener.
    target.rcyUser = Utils.findRequiredViewAsType(source, R.id.rcy_user, "field 'rcyUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onClick'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    txtMoreClickView = view;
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
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.switch_btn_3, "field 'switchBtn3' and method 'onClick'");
    target.switchBtn3 = Utils.castView(view, R.id.switch_btn_3, "field 'switchBtn3'", ImageView.class);
    switchBtn3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_announcement, "field 'llGroupAnnouncement' and method 'onClick'");
    target.llGroupAnnouncement = Utils.castView(view, R.id.ll_group_announcement, "field 'llGroupAnnouncement'", LinearLayout.class);
    groupAnnouncementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onClick'");
    target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    groupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_avatar, "field 'llGroupAvatar' and method 'onClick'");
    target.llGroupAvatar = Utils.castView(view, R.id.ll_group_avatar, "field 'llGroupAvatar'", LinearLayout.class);
    groupAvatarClickView = view;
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
    // The last clickable view. Each view stored in these fields has a matching detach step in
    // unbind().
    view = Utils.findRequiredView(source, R.id.txt_clear_records, "field 'txtClearRecords' and method 'onClick'");
    target.txtClearRecords = Utils.castView(view, R.id.txt_clear_records, "field 'txtClearRecords'", TextView.class);
    clearRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's fields are.
    GroupDetailForLordActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes a repeated call fail the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.imgGroup = null;
    target.txtName = null;
    target.txtNotice = null;
    target.switchBtn1 = null;
    target.switchBtn2 = null;
    target.rcyUser = null;
    target.txtMore = null;
    target.txtDelExit = null;
    target.toolbarTitle = null;
    target.switchBtn3 = null;
    target.llGroupAnnouncement = null;
    target.llGroupName = null;
    target.llGroupAvatar = null;
    target.llQrcode = null;
    target.txtClearRecords = null;

    // Every listener calls target.onClick, so removing each one breaks the link from the view back
    // to the activity. The stored view is then cleared too.
    switchBtn1ClickView.setOnClickListener(null);
    switchBtn1ClickView = null;
    switchBtn2ClickView.setOnClickListener(null);
    switchBtn2ClickView = null;
    txtMoreClickView.setOnClickListener(null);
    txtMoreClickView = null;
    delExitClickView.setOnClickListener(null);
    delExitClickView = null;
    switchBtn3ClickView.setOnClickListener(null);
    switchBtn3ClickView = null;
    groupAnnouncementClickView.setOnClickListener(null);
    groupAnnouncementClickView = null;
    groupNameClickView.setOnClickListener(null);
    groupNameClickView = null;
    groupAvatarClickView.setOnClickListener(null);
    groupAvatarClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    clearRecordsClickView.setOnClickListener(null);
    clearRecordsClickView = null;
  }
}
