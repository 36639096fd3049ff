/*
 * Registers the seven activity routes of the module_mine group into the map ARouter passes in.
 * They cover the personal QR code page, the wallet, real-name verification, and four record detail
 * pages for recharge, withdrawal, transfer and red-packet records. Each path's first segment is
 * module_mine, which is the key ARouter$$Root$$app uses for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torledor.module_mine.ui.myWallet.MyWalletActivity;
import com.torledor.module_mine.ui.myWallet.RechargeRecordDetailActivity;
import com.torledor.module_mine.ui.myWallet.RedBagRecordDetailActivity;
import com.torledor.module_mine.ui.myWallet.TransferRecordDetailActivity;
import com.torledor.module_mine.ui.myWallet.VerifiedActivity;
import com.torledor.module_mine.ui.myWallet.WithdrawRecordDetailActivity;
import com.torledor.module_mine.ui.personInfo.MyQrcodeActivity;

import java.util.Map;

/**
 * 分组module_mine的路由表。
 */
public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All entries share one shape: the map key equals the path passed to RouteMeta, the group is
    // module_mine, there is no parameter-type map, and the last two arguments are -1 and
    // Integer.MIN_VALUE.
    atlas.put("/module_mine/my_qrcode", RouteMeta.build(RouteType.ACTIVITY, MyQrcodeActivity.class, "/module_mine/my_qrcode", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/my_wallet", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/module_mine/my_wallet", "module_mine", null, -1, -2147483648));
    // The path verified_real_name opens VerifiedActivity; path and class name differ, so search by
    // path when renaming either.
    atlas.put("/module_mine/verified_real_name", RouteMeta.build(RouteType.ACTIVITY, VerifiedActivity.class, "/module_mine/verified_real_name", "module_mine", null, -1, -2147483648));
    // The four *_record_detail routes follow one naming pattern. A new record kind needs one more
    // put here, with a path that is unique in the map.
    atlas.put("/module_mine/recharge_record_detail", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordDetailActivity.class, "/module_mine/recharge_record_detail", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/withdraw_record_detail", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordDetailActivity.class, "/module_mine/withdraw_record_detail", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/transfer_record_detail", RouteMeta.build(RouteType.ACTIVITY, TransferRecordDetailActivity.class, "/module_mine/transfer_record_detail", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/redbag_record_detail", RouteMeta.build(RouteType.ACTIVITY, RedBagRecordDetailActivity.class, "/module_mine/redbag_record_detail", "module_mine", null, -1, -2147483648));
  }
}
