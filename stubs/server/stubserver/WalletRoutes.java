// Stand-in for the app's backend, which can't be had: WalletApi's api/appUser/* paths and the
// wallet provider's wallet/pay and wallet/card.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Red packets, transfers, recharges and withdrawals over {@link Wallets}. Every payment is made
 * here as an unpaid order whose token the app hands to the wallet SDK, which pays it at wallet/pay
 * (a public path: the provider knows the payer by the wallet id and the pay password).
 */
public class WalletRoutes {

    /** The most a red packet holds, in fen (the app says "单个红包金额最高上限为200元"). */
    static final long MAX_RED_PACKET = 200_00;
    static final String DEFAULT_REMARK = "恭喜发财，大吉大利";

    /** SendPrivateRedPackDto, SendGroupRedPackDto. */
    static class SendRedPackDto {
        String redPackageId;
        String requestId;
        String token;
    }

    /** RechargeDto, WithdrawalDto. */
    static class OrderDto {
        String requestId;
        String token;
    }

    static class TransferDto {
        String requestId;
        String transferRecordId;
        String token;
    }

    /** RedPacketQueryDto, TransferQueryOrderDto, WalletRechargeQueryDto, WalletWithholdingQueryDto: amount in fen. */
    static class OrderStatusDto {
        String orderStatus;
        String amount;
    }

    static class RedPackCoverDto {
        String avatar;
        String nickname;
        String remark;
        String isExpire;
        String redPackStatus;
        String status;
        String amount;
        String userId;
    }

    static class ReceiveRedPackDto {
        String status;
        String amount;
    }

    static class PrivateRedPackDetailDto {
        String avatar;
        String nickname;
        String remark;
        String userId;
        String status;
        String totalAmount;
        String toUserAvatar;
        String toUserNickname;
        String amount;
        String goTime;
        String isExpire;
    }

    static class RedPackDetailDto {
        String avatar;
        String nickname;
        String remark;
        String status;
        String amount;
        String isExpire;
        String totalCount;
        String totalAmount;
        String duration;
        String surplusCount;
        List<LuckyListBean> luckyList = new ArrayList<>();
    }

    static class LuckyListBean {
        String avatar;
        String nickname;
        String amount;
        String gotTime;
        String isBestLuck;
    }

    static class TransferPageDto {
        String toUserId;
        String status;
        String remark;
        String createTime;
        String completeTime;
        String amount;
    }

    /** RedPackRecordsDto, TransferRecordsDto. */
    static class RecordDto {
        String id;
        String name;
        String isIncome;
        String createTime;
        String returnStatus;
        String amount;
    }

    static class RedPackRecordDetailDto {
        String amount;
        String redNo;
        String isIncome;
        String returnStatus;
        String createTime;
        String name;
    }

    static class TransferRecordsDetailDto {
        String amount;
        String transNo;
        String isIncome;
        String returnStatus;
        String createTime;
        String name;
    }

    static class RechargeRecordsDto {
        String id;
        String createTime;
        String amount;
        String status;
    }

    static class RechargeRecordDetailDto {
        String amount;
        String orderNo;
        String payNo;
        String createTime;
        String source;
    }

    static class WithdrawalSettingsDto {
        String startTime;
        String endTime;
        String withdrawalTime;
        String minLimit;
        String maxLimit;
        String serviceCharge;
    }

    static class WithdrawalRecordsDto {
        String id;
        String bankName;
        String cardNumber;
        String createTime;
        String status;
        String amount;
    }

    static class WithdrawalRecordsDetailDto {
        String amount;
        String orderNo;
        String status;
        String createTime;
        String finishTime;
        String payNo;
        String serviceCharge;
        String bankName;
    }

    static class CardDto {
        String bankName;
        String cardNumber;
    }

    static class TokenDto {
        String token;
    }

    static void register(StubServer server) {
        Store store = server.store();
        Wallets wallets = Wallets.of(store);

        // ---- red packets

        wallet(server, wallets, "sendPrivateRedPack", req -> {
            Store.User to = partner(store, req, "发红包");
            long amount = packetAmount(wallets, req);
            return sent(wallets.packet(req.user, to.id, "", amount, 1, remark(req)));
        });

        wallet(server, wallets, "sendGroupRedPack", req -> {
            String groupId = req.require("groupId", "群聊不存在");
            Store.Group group = store.group(groupId);
            if (group == null || group.dismissed || !store.isGroupMember(groupId, req.user.id)) {
                throw ApiError.fail("你不在该群聊中");
            }
            String count = req.require("count", "请输入红包个数");
            if (!count.matches("\\d{1,4}")) {
                throw ApiError.fail("红包个数必须为整数");
            }
            int shares = Integer.parseInt(count);
            if (shares <= 0) {
                throw ApiError.fail("红包个数必须大于0");
            }
            long amount = packetAmount(wallets, req);
            if (amount < shares) {
                throw ApiError.fail("单个红包金额必须大于等于0.01元");
            }
            return sent(wallets.packet(req.user, "", groupId, amount, shares, remark(req)));
        });

        wallet(server, wallets, "redPacketQuery", req -> {
            Wallets.Order order = wallets.order(req.user, req.param("requestId"), "REDPACKET");
            return orderStatus(wallets.orderStatus(order, "SEND"), order.amount);
        });

        wallet(server, wallets, "redPackCover", req -> {
            Wallets.RedPacket packet = viewable(store, wallets, req);
            Store.User sender = store.user(packet.senderId);
            Wallets.Claim mine = packet.claimOf(req.user.id);
            RedPackCoverDto dto = new RedPackCoverDto();
            dto.avatar = avatar(sender);
            dto.nickname = store.displayName(req.user.id, packet.senderId);
            dto.remark = packet.remark;
            dto.isExpire = wallets.expired(packet) ? "1" : "0";
            dto.redPackStatus = packet.shares.isEmpty() ? "2" : "1";
            dto.status = mine != null ? "0" : "1";
            dto.amount = mine != null ? Wallets.yuan(mine.amount) : "";
            dto.userId = packet.senderId;
            return dto;
        });

        wallet(server, wallets, "privateReceiveRedPack", req -> {
            Wallets.RedPacket packet = wallets.packet(req.param("redPackageId"));
            if (packet.isGroup() || !packet.toUserId.equals(req.user.id)) {
                throw ApiError.fail("该红包只能由对方领取");
            }
            return grab(wallets, packet, req.user);
        });

        wallet(server, wallets, "rushRedPack", req -> {
            Wallets.RedPacket packet = wallets.packet(req.param("redPackageId"));
            if (!packet.isGroup() || !store.isGroupMember(packet.groupId, req.user.id)) {
                throw ApiError.fail("你不在该群聊中，不能领取该红包");
            }
            return grab(wallets, packet, req.user);
        });

        wallet(server, wallets, "privateRedPackDetail", req -> {
            Wallets.RedPacket packet = viewable(store, wallets, req);
            Store.User sender = store.user(packet.senderId);
            Store.User to = store.user(packet.toUserId);
            Wallets.Claim claim = packet.claims.isEmpty() ? null : packet.claims.get(0);
            PrivateRedPackDetailDto dto = new PrivateRedPackDetailDto();
            dto.avatar = avatar(sender);
            dto.nickname = store.displayName(req.user.id, packet.senderId);
            dto.remark = packet.remark;
            dto.userId = packet.senderId;
            dto.status = claim != null ? "2" : "1";
            dto.totalAmount = Wallets.yuan(packet.order.amount);
            dto.toUserAvatar = avatar(to);
            dto.toUserNickname = store.displayName(req.user.id, packet.toUserId);
            dto.amount = claim != null ? Wallets.yuan(claim.amount) : "";
            dto.goTime = claim != null ? wallets.time(claim.time) : "";
            dto.isExpire = wallets.expired(packet) ? "1" : "0";
            return dto;
        });

        wallet(server, wallets, "redPackDetail", req -> {
            Wallets.RedPacket packet = viewable(store, wallets, req);
            Wallets.Claim mine = packet.claimOf(req.user.id);
            RedPackDetailDto dto = new RedPackDetailDto();
            dto.avatar = avatar(store.user(packet.senderId));
            dto.nickname = store.displayName(req.user.id, packet.senderId);
            dto.remark = packet.remark;
            dto.status = packet.shares.isEmpty() ? "2" : "1";
            dto.amount = mine != null ? Wallets.yuan(mine.amount) : "";
            dto.isExpire = wallets.expired(packet) ? "1" : "0";
            dto.totalCount = String.valueOf(packet.count);
            dto.totalAmount = Wallets.yuan(packet.order.amount);
            dto.surplusCount = String.valueOf(packet.shares.size());
            dto.duration = "";
            // The best luck is known once no share can be had any more: all taken, or the 24 hours over.
            Wallets.Claim best = null;
            if (packet.shares.isEmpty() || packet.returned) {
                for (Wallets.Claim claim : packet.claims) {
                    best = best == null || claim.amount > best.amount ? claim : best;
                }
            }
            if (packet.shares.isEmpty()) {
                dto.duration = duration(packet.claims.get(packet.claims.size() - 1).time - packet.order.paidAt);
            }
            for (Wallets.Claim claim : packet.claims) {
                LuckyListBean bean = new LuckyListBean();
                bean.avatar = avatar(store.user(claim.userId));
                bean.nickname = store.displayName(req.user.id, claim.userId);
                bean.amount = Wallets.yuan(claim.amount);
                bean.gotTime = wallets.time(claim.time);
                bean.isBestLuck = claim == best ? "1" : "0";
                dto.luckyList.add(bean);
            }
            return dto;
        });

        wallet(server, wallets, "redPackRecords", req -> records(wallets, req, Wallets.RED_PACKET));

        wallet(server, wallets, "redPackRecordDetail", req -> {
            Wallets.Record record = wallets.record(req.user, req.param("recordId"), Wallets.RED_PACKET);
            RedPackRecordDetailDto dto = new RedPackRecordDetailDto();
            dto.amount = Wallets.yuan(record.amount);
            dto.redNo = record.orderNo;
            dto.isIncome = record.isIncome;
            dto.returnStatus = record.returnStatus;
            dto.createTime = wallets.time(record.time);
            dto.name = record.name;
            return dto;
        });

        // ---- transfers

        wallet(server, wallets, "transfer", req -> {
            Store.User to = partner(store, req, "转账");
            long amount = Wallets.fen(req.require("amount", "请输入金额"));
            enough(wallets, req.user, amount);
            String remark = req.param("remark");
            Wallets.Transfer transfer = wallets.transfer(req.user, to, amount, remark == null ? "" : remark.trim());
            TransferDto dto = new TransferDto();
            dto.requestId = transfer.order.requestId;
            dto.transferRecordId = transfer.id;
            dto.token = transfer.order.token;
            return dto;
        });

        wallet(server, wallets, "transferQueryOrder", req -> {
            Wallets.Order order = wallets.order(req.user, req.param("requestId"), "TRANSFER");
            return orderStatus(wallets.orderStatus(order, "SEND"), order.amount);
        });

        wallet(server, wallets, "transferPage", req -> {
            Wallets.Transfer transfer = wallets.transfer(req.user, req.param("transferRecordId"));
            TransferPageDto dto = new TransferPageDto();
            dto.toUserId = transfer.toId;
            dto.status = transfer.status;
            dto.remark = transfer.remark;
            dto.createTime = wallets.time(transfer.order.paidAt);
            dto.completeTime = transfer.completeAt == 0 ? "" : wallets.time(transfer.completeAt);
            dto.amount = Wallets.yuan(transfer.order.amount);
            return dto;
        });

        wallet(server, wallets, "transferReceive", req -> {
            wallets.receive(req.user, waiting(wallets, req, req.param("transferRecordId")));
            return "";
        });

        // The payee sends a waiting transfer back (the timeout's own return happens in Wallets.sweep).
        wallet(server, wallets, "timeOutReturn", req -> {
            wallets.giveBack(waiting(wallets, req, req.param("recordId")), "5", wallets.now());
            return "";
        });

        wallet(server, wallets, "transferRecords", req -> records(wallets, req, Wallets.TRANSFER));

        wallet(server, wallets, "transferRecordsDetail", req -> {
            Wallets.Record record = wallets.record(req.user, req.param("transferRecordId"), Wallets.TRANSFER);
            TransferRecordsDetailDto dto = new TransferRecordsDetailDto();
            dto.amount = Wallets.yuan(record.amount);
            dto.transNo = record.orderNo;
            dto.isIncome = record.isIncome;
            dto.returnStatus = record.returnStatus;
            dto.createTime = wallets.time(record.time);
            dto.name = record.name;
            return dto;
        });

        // ---- recharges

        wallet(server, wallets, "reCharge", req -> {
            long amount = Wallets.fen(req.require("amount", "请输入金额"));
            Wallets.Wallet wallet = wallets.requireWallet(req.user);
            Wallets.Order order = wallets.order(req.user, "RECHARGE", amount, "CZ");
            order.record = wallets.record(Wallets.RECHARGE, req.user.id, amount, order.createdAt, order.orderNo);
            order.record.status = "2";
            order.record.bankName = wallet.bankName;
            order.record.cardNumber = wallet.cardNumber;
            return order(order);
        });

        wallet(server, wallets, "walletRechargeQuery", req -> {
            Wallets.Order order = wallets.order(req.user, req.param("requestId"), "RECHARGE");
            return orderStatus(wallets.orderStatus(order, "SUCCESS"), order.amount);
        });

        wallet(server, wallets, "rechargeRecords", req -> {
            List<RechargeRecordsDto> list = new ArrayList<>();
            for (Wallets.Record record : page(wallets, req, Wallets.RECHARGE)) {
                RechargeRecordsDto dto = new RechargeRecordsDto();
                dto.id = record.id;
                dto.createTime = wallets.time(record.time);
                dto.amount = Wallets.yuan(record.amount);
                dto.status = record.status;
                list.add(dto);
            }
            return list;
        });

        wallet(server, wallets, "rechargeRecordDetail", req -> {
            Wallets.Record record = wallets.record(req.user, req.param("recordId"), Wallets.RECHARGE);
            RechargeRecordDetailDto dto = new RechargeRecordDetailDto();
            dto.amount = Wallets.yuan(record.amount);
            dto.orderNo = record.orderNo;
            dto.payNo = record.payNo;
            dto.createTime = wallets.time(record.time);
            dto.source = record.bankName + "（" + record.cardNumber + "）";
            return dto;
        });

        // ---- withdrawals

        wallet(server, wallets, "withdrawalSettings", req -> {
            WithdrawalSettingsDto dto = new WithdrawalSettingsDto();
            dto.startTime = wallets.withdrawStart;
            dto.endTime = wallets.withdrawEnd;
            dto.withdrawalTime = String.valueOf(wallets.withdrawPerDay);
            dto.minLimit = Wallets.yuan(wallets.withdrawMin);
            dto.maxLimit = Wallets.yuan(wallets.withdrawMax);
            dto.serviceCharge = "×" + BigDecimal.valueOf(wallets.feePerMille, 1).stripTrailingZeros()
                    .toPlainString() + "%";
            return dto;
        });

        wallet(server, wallets, "withdrawal", req -> {
            long amount = Wallets.fen(req.require("amount", "请输入金额"));
            wallets.requireWallet(req.user);
            String clock = wallets.time(wallets.now()).substring(11, 16);
            if (clock.compareTo(wallets.withdrawStart) < 0 || clock.compareTo(wallets.withdrawEnd) > 0) {
                throw ApiError.fail("提现时间为" + wallets.withdrawStart + "-" + wallets.withdrawEnd);
            }
            if (amount < wallets.withdrawMin) {
                throw ApiError.fail("最低提现金额为" + Wallets.yuan(wallets.withdrawMin) + "元");
            }
            if (amount > wallets.withdrawMax) {
                throw ApiError.fail("提现金额超过限制");
            }
            if (wallets.withdrawalsToday(req.user) >= wallets.withdrawPerDay) {
                throw ApiError.fail("每日可提现" + wallets.withdrawPerDay + "笔，今日提现次数已用完");
            }
            enough(wallets, req.user, amount);
            return order(wallets.order(req.user, "WITHHOLDING", amount, "TX"));
        });

        wallet(server, wallets, "walletWithholdingQuery", req -> {
            Wallets.Order order = wallets.order(req.user, req.param("requestId"), "WITHHOLDING");
            return orderStatus(wallets.orderStatus(order, "SUCCESS"), order.amount);
        });

        wallet(server, wallets, "withdrawalRecords", req -> {
            List<WithdrawalRecordsDto> list = new ArrayList<>();
            for (Wallets.Record record : page(wallets, req, Wallets.WITHDRAWAL)) {
                WithdrawalRecordsDto dto = new WithdrawalRecordsDto();
                dto.id = record.id;
                dto.bankName = record.bankName;
                dto.cardNumber = record.cardNumber;
                dto.createTime = wallets.time(record.time);
                dto.status = record.status;
                dto.amount = Wallets.yuan(record.amount);
                list.add(dto);
            }
            return list;
        });

        wallet(server, wallets, "withdrawalRecordsDetail", req -> {
            Wallets.Record record = wallets.record(req.user, req.param("recordId"), Wallets.WITHDRAWAL);
            WithdrawalRecordsDetailDto dto = new WithdrawalRecordsDetailDto();
            dto.amount = Wallets.yuan(record.amount);
            dto.orderNo = record.orderNo;
            dto.status = record.status;
            dto.createTime = wallets.time(record.time);
            dto.finishTime = record.finishTime == 0 ? "" : wallets.time(record.finishTime);
            dto.payNo = record.payNo;
            dto.serviceCharge = Wallets.yuan(record.fee);
            dto.bankName = record.bankName;
            return dto;
        });

        // ---- the wallet SDK's pages

        wallet(server, wallets, "createClientToken", req -> {
            String type = req.require("businessType", "业务类型不能为空");
            if (!type.equals("ACCESS_CARDlIST") && !type.equals("ACCESS_SAFETY")) {
                throw ApiError.fail("业务类型错误");
            }
            wallets.requireWallet(req.user);
            TokenDto dto = new TokenDto();
            dto.token = wallets.token();
            return dto;
        });

        // ---- the wallet provider (no session token: the order's token and the wallet id)

        server.publicRoute("wallet/pay", req -> {
            wallets.pay(req.require("token", "订单不存在"), req.param("walletId"),
                    req.require("payPassword", "请输入支付密码"), req.require("authType", "订单类型不符"));
            return "";
        });

        server.publicRoute("wallet/card", req -> {
            Wallets.Wallet wallet = wallets.wallet(req.param("walletId"));
            if (wallet == null) {
                throw ApiError.fail("你还未开通钱包，请先进行实名认证开通钱包");
            }
            CardDto dto = new CardDto();
            dto.bankName = wallet.bankName;
            dto.cardNumber = wallet.cardNumber;
            return dto;
        });
    }

    /** api/appUser/{name}: the lapsed packets and transfers go back before the route looks. */
    private static void wallet(StubServer server, Wallets wallets, String name, StubServer.Route route) {
        server.route("api/appUser/" + name, req -> {
            wallets.sweep();
            return route.handle(req);
        });
    }

    /** The other user of a private red packet or transfer: a friend. */
    private static Store.User partner(Store store, Request req, String what) {
        Store.User to = store.user(req.require("toUserId", "请选择对方"));
        if (to == null) {
            throw ApiError.fail("用户不存在");
        }
        if (to.id.equals(req.user.id)) {
            throw ApiError.fail("不能给自己" + what);
        }
        if (!store.areFriends(req.user.id, to.id)) {
            throw ApiError.fail("你们还不是好友，不能" + what);
        }
        return to;
    }

    private static long packetAmount(Wallets wallets, Request req) {
        long amount = Wallets.fen(req.require("amount", "请输入红包金额"));
        if (amount > MAX_RED_PACKET) {
            throw ApiError.fail("单个红包金额最高上限为200元");
        }
        enough(wallets, req.user, amount);
        return amount;
    }

    /** The caller's wallet must hold the amount. */
    private static void enough(Wallets wallets, Store.User user, long amount) {
        if (wallets.requireWallet(user).balance < amount) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
    }

    private static String remark(Request req) {
        String remark = req.param("remark");
        return remark == null || remark.trim().isEmpty() ? DEFAULT_REMARK : remark.trim();
    }

    private static SendRedPackDto sent(Wallets.RedPacket packet) {
        SendRedPackDto dto = new SendRedPackDto();
        dto.redPackageId = packet.id;
        dto.requestId = packet.order.requestId;
        dto.token = packet.order.token;
        return dto;
    }

    private static OrderDto order(Wallets.Order order) {
        OrderDto dto = new OrderDto();
        dto.requestId = order.requestId;
        dto.token = order.token;
        return dto;
    }

    private static OrderStatusDto orderStatus(String status, long fen) {
        OrderStatusDto dto = new OrderStatusDto();
        dto.orderStatus = status;
        dto.amount = String.valueOf(fen);
        return dto;
    }

    /** A paid packet the caller may look at: the sender, the partner, a member of the group. */
    private static Wallets.RedPacket viewable(Store store, Wallets wallets, Request req) {
        Wallets.RedPacket packet = wallets.packet(req.param("redPackageId"));
        String me = req.user.id;
        if (!packet.senderId.equals(me) && !packet.toUserId.equals(me) && packet.claimOf(me) == null
                && !(packet.isGroup() && store.isGroupMember(packet.groupId, me))) {
            throw ApiError.fail("红包不存在");
        }
        return packet;
    }

    /** One claim of a packet: once a user, not after 24 hours; status "2" when none is left. */
    private static ReceiveRedPackDto grab(Wallets wallets, Wallets.RedPacket packet, Store.User user) {
        if (packet.claimOf(user.id) != null) {
            throw ApiError.fail("你已领取过该红包");
        }
        if (wallets.expired(packet)) {
            throw ApiError.fail("该红包已超过24小时，已过期");
        }
        ReceiveRedPackDto dto = new ReceiveRedPackDto();
        if (packet.shares.isEmpty()) {
            dto.status = "2";
            dto.amount = "";
        } else {
            dto.status = "1";
            dto.amount = Wallets.yuan(wallets.claim(user, packet).amount);
        }
        return dto;
    }

    /** A transfer waiting for the caller, its payee. */
    private static Wallets.Transfer waiting(Wallets wallets, Request req, String id) {
        Wallets.Transfer transfer = wallets.transfer(req.user, id);
        if (!transfer.toId.equals(req.user.id)) {
            throw ApiError.fail("只有收款人可以操作该转账");
        }
        switch (transfer.status) {
            case "3":
                return transfer;
            case "4":
                throw ApiError.fail("该转账已收款");
            case "5":
                throw ApiError.fail("该转账已退还");
            default:
                throw ApiError.fail("该转账已超时退还");
        }
    }

    private static List<Wallets.Record> page(Wallets wallets, Request req, String type) {
        return wallets.records(req.user, type, req.param("date"), number(req, "pageSize", 20),
                number(req, "pageNumber", 1));
    }

    private static List<RecordDto> records(Wallets wallets, Request req, String type) {
        List<RecordDto> list = new ArrayList<>();
        for (Wallets.Record record : page(wallets, req, type)) {
            RecordDto dto = new RecordDto();
            dto.id = record.id;
            dto.name = record.name;
            dto.isIncome = record.isIncome;
            dto.createTime = wallets.time(record.time);
            dto.returnStatus = record.returnStatus;
            dto.amount = Wallets.yuan(record.amount);
            list.add(dto);
        }
        return list;
    }

    private static int number(Request req, String name, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(req.param(name)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String avatar(Store.User user) {
        return user == null || user.avatar == null ? "" : user.avatar;
    }

    /** How long a group packet took to be taken: "45秒", "3分钟", "2小时". */
    private static String duration(long millis) {
        long seconds = Math.max(1, millis / 1000);
        return seconds < 60 ? seconds + "秒" : seconds < 3600 ? seconds / 60 + "分钟" : seconds / 3600 + "小时";
    }
}
