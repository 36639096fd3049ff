// Stand-in for the app's backend, which can't be had: the wallets behind api/appUser/* and the
// wallet provider's wallet/* (balances, orders, red packets, transfers, recharges, withdrawals,
// their records and the system messages about them).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The money of the stand-in server, kept in fen (the app sends and reads yuan text). Every payment
 * is an order, paid once through wallet/pay with the payer's pay password. Red packets and
 * transfers left unclaimed for 24 hours go back to the sender when the next wallet request comes
 * ({@link #sweep}); an unpaid order lapses after {@link #ORDER_VALID_MILLIS}. Tests reach this
 * through {@link #of(Store)}; the public methods take the store's lock, as routes do.
 */
public class Wallets {

    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** How long an order can be paid; an unpaid recharge is closed then. */
    public static final long ORDER_VALID_MILLIS = 15 * 60 * 1000L;
    /** The IM object name of the app's system message (module_home im.systemMsg.CustomSystemMessage). */
    public static final String SYSTEM_MESSAGE = "ST:SystemMsg";
    /** A record's kind, as the system message's customType names the record page it opens. */
    public static final String RECHARGE = "2";
    public static final String WITHDRAWAL = "3";
    public static final String TRANSFER = "5";
    public static final String RED_PACKET = "6";

    private static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"};

    /** A user's wallet, opened by real-name verification, with the one bank card it holds. */
    public static class Wallet {
        public final String id;
        public final String userId;
        public final String secretKey;
        public final String bankName;
        /** The card's last four digits. */
        public final String cardNumber;
        public String name = "";
        public String identityNo = "";
        public String profession = "";
        /** In fen. */
        public long balance;

        Wallet(String id, String userId, String secretKey, String bankName, String cardNumber) {
            this.id = id;
            this.userId = userId;
            this.secretKey = secretKey;
            this.bankName = bankName;
            this.cardNumber = cardNumber;
        }

        String card() {
            return bankName + "（" + cardNumber + "）";
        }
    }

    /** A payment waiting for wallet/pay: the auth type names what it pays for. */
    static class Order {
        final String requestId;
        final String token;
        final String authType;
        final String walletId;
        final long amount;
        final long createdAt;
        final String orderNo;
        boolean paid;
        long paidAt;
        String payNo = "";
        RedPacket packet;
        Transfer transfer;
        /** The recharge's record (made with the order) or the withdrawal's (made when paid). */
        Record record;

        Order(String requestId, String token, String authType, String walletId, long amount, long createdAt,
              String orderNo) {
            this.requestId = requestId;
            this.token = token;
            this.authType = authType;
            this.walletId = walletId;
            this.amount = amount;
            this.createdAt = createdAt;
            this.orderNo = orderNo;
        }
    }

    static class Claim {
        final String userId;
        final long amount;
        final long time;

        Claim(String userId, long amount, long time) {
            this.userId = userId;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A red packet: one share for the private partner, or random shares for a group. */
    static class RedPacket {
        final String id;
        final String senderId;
        /** The private partner; "" for a group packet. */
        final String toUserId;
        /** The group; "" for a private packet. */
        final String groupId;
        final String remark;
        final int count;
        /** The shares not yet claimed, in the order they go. */
        final LinkedList<Long> shares;
        final List<Claim> claims = new ArrayList<>();
        final Order order;
        /** Set once the 24 hours are over and the rest went back. */
        boolean returned;

        RedPacket(String id, String senderId, String toUserId, String groupId, String remark, List<Long> shares,
                  Order order) {
            this.id = id;
            this.senderId = senderId;
            this.toUserId = toUserId;
            this.groupId = groupId;
            this.remark = remark;
            this.count = shares.size();
            this.shares = new LinkedList<>(shares);
            this.order = order;
        }

        boolean isGroup() {
            return !groupId.isEmpty();
        }

        Claim claimOf(String userId) {
            for (Claim claim : claims) {
                if (claim.userId.equals(userId)) {
                    return claim;
                }
            }
            return null;
        }
    }

    /** A transfer; status "1" unpaid, "3" waiting, "4" received, "5" returned, "6" timed out. */
    static class Transfer {
        final String id;
        final String fromId;
        final String toId;
        final String remark;
        final Order order;
        String status = "1";
        long completeAt;

        Transfer(String id, String fromId, String toId, String remark, Order order) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.remark = remark;
            this.order = order;
        }
    }

    /** One line of a user's wallet records; which fields count depends on the kind. */
    static class Record {
        final String id;
        final String type;
        final String userId;
        final long amount;
        final long time;
        String name = "";
        String isIncome = "0";
        /** Red packets "1" none, "2" partly, "3" fully returned; transfers "1" none, "2" returned. */
        String returnStatus = "1";
        /** Recharges "2" processing, "3" done, "4" closed; withdrawals "2" processing, "3" done. */
        String status = "";
        long fee;
        long finishTime;
        String orderNo = "";
        String payNo = "";
        String bankName = "";
        String cardNumber = "";

        Record(String id, String type, String userId, long amount, long time) {
            this.id = id;
            this.type = type;
            this.userId = userId;
            this.amount = amount;
            this.time = time;
        }
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, RedPacket> packets = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private long offset;
    private int nextId = 1001;

    /** The withdrawal rules (withdrawalSettings): hours, withdrawals a day, limits in fen, fee per mille. */
    public String withdrawStart = "00:00";
    public String withdrawEnd = "23:59";
    public int withdrawPerDay = 5;
    public long withdrawMin = 100;
    public long withdrawMax = 5000_00;
    public int feePerMille = 1;

    private Wallets(Store store) {
        this.store = store;
    }

    /** The wallets of the server whose store this is. */
    public static Wallets of(Store store) {
        return store.area(Wallets.class, () -> new Wallets(store));
    }

    /** Moves the wallets' clock on, e.g. past the 24 hours a red packet or a transfer waits. */
    public void advance(long millis) {
        synchronized (store) {
            offset += millis;
        }
    }

    long now() {
        return System.currentTimeMillis() + offset;
    }

    // ---- wallets

    /** Opens the user's wallet (or keeps the one open) with the real name given; the user's walletId is set. */
    public Wallet open(Store.User user, String name, String identityNo, String profession) {
        synchronized (store) {
            Wallet wallet = wallet(user);
            if (wallet == null) {
                String id;
                do {
                    id = "W" + digits(12);
                } while (wallets.containsKey(id));
                wallet = new Wallet(id, user.id, token(), BANKS[random.nextInt(BANKS.length)], digits(4));
                wallets.put(id, wallet);
                user.walletId = id;
            }
            wallet.name = name;
            wallet.identityNo = identityNo;
            wallet.profession = profession;
            return wallet;
        }
    }

    /** The user's wallet, or null before real-name verification. */
    public Wallet wallet(Store.User user) {
        synchronized (store) {
            return user == null ? null : wallets.get(user.walletId);
        }
    }

    Wallet wallet(String walletId) {
        return walletId == null ? null : wallets.get(walletId);
    }

    Wallet requireWallet(Store.User user) {
        Wallet wallet = wallet(user);
        if (wallet == null) {
            throw ApiError.fail("你还未开通钱包，请先进行实名认证开通钱包");
        }
        return wallet;
    }

    /** The user's balance as yuan text; "0.00" without a wallet. */
    public String balance(Store.User user) {
        synchronized (store) {
            sweep();
            Wallet wallet = wallet(user);
            return yuan(wallet == null ? 0 : wallet.balance);
        }
    }

    /** Sets the balance of the user's open wallet (yuan text). */
    public void setBalance(Store.User user, String yuan) {
        synchronized (store) {
            requireWallet(user).balance = new BigDecimal(yuan).movePointRight(2).longValueExact();
        }
    }

    // ---- orders

    Order order(Store.User user, String authType, long amount, String prefix) {
        Wallet wallet = requireWallet(user);
        String id = nextId();
        Order order = new Order(id, token(), authType, wallet.id, amount, now(), number(prefix, id));
        orders.put(id, order);
        return order;
    }

    /** The caller's order of that kind by its request id. */
    Order order(Store.User user, String requestId, String authType) {
        Order order = requestId == null ? null : orders.get(requestId);
        if (order == null || !order.authType.equals(authType) || !order.walletId.equals(user.walletId)) {
            throw ApiError.fail("订单不存在");
        }
        return order;
    }

    /** {@code paidStatus} once paid, "PROCESS" while it can be paid, "FAIL" when it lapsed. */
    String orderStatus(Order order, String paidStatus) {
        return order.paid ? paidStatus : now() - order.createdAt > ORDER_VALID_MILLIS ? "FAIL" : "PROCESS";
    }

    /**
     * wallet/pay: settles the order behind the token with the pay password of its wallet's user.
     * A red packet, a transfer and a withdrawal take the money from the wallet; a recharge brings it
     * from the wallet's card.
     */
    void pay(String token, String walletId, String payPassword, String authType) {
        sweep();
        Order order = null;
        for (Order each : orders.values()) {
            if (each.token.equals(token)) {
                order = each;
            }
        }
        Wallet wallet = wallet(walletId);
        if (wallet == null) {
            throw ApiError.fail("你还未开通钱包，请先进行实名认证开通钱包");
        }
        if (order == null || !order.walletId.equals(walletId)) {
            throw ApiError.fail("订单不存在");
        }
        if (!order.authType.equals(authType)) {
            throw ApiError.fail("订单类型不符");
        }
        if (order.paid) {
            throw ApiError.fail("该订单已支付");
        }
        if (now() - order.createdAt > ORDER_VALID_MILLIS) {
            throw ApiError.fail("订单已失效，请重新发起");
        }
        Store.User payer = store.user(wallet.userId);
        if (payer == null || payer.payPassword.isEmpty()) {
            throw ApiError.fail("你还未设置支付密码，请先设置支付密码");
        }
        if (!payer.payPassword.equals(payPassword)) {
            throw new ApiError(ApiError.WRONG_PAY_PASSWORD, "支付密码错误");
        }
        boolean recharge = authType.equals("RECHARGE");
        if (!recharge && wallet.balance < order.amount) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足");
        }
        wallet.balance += recharge ? order.amount : -order.amount;
        order.paid = true;
        order.paidAt = now();
        order.payNo = number("P", nextId());
        String money = "¥" + yuan(order.amount);
        switch (authType) {
            case "REDPACKET": {
                RedPacket packet = order.packet;
                Record record = record(RED_PACKET, payer.id, order.amount, order.paidAt, order.orderNo);
                record.name = packetName(packet);
                notify(record, "红包支付成功", "你发出了" + money + "的红包");
                break;
            }
            case "TRANSFER": {
                Transfer transfer = order.transfer;
                transfer.status = "3";
                Record record = record(TRANSFER, payer.id, order.amount, order.paidAt, order.orderNo);
                record.name = store.displayName(payer.id, transfer.toId);
                notify(record, "转账支付成功", "你向" + record.name + "转账" + money);
                break;
            }
            case "RECHARGE": {
                Record record = order.record;
                record.status = "3";
                record.payNo = order.payNo;
                record.finishTime = order.paidAt;
                notify(record, "充值成功", money + "已从" + wallet.card() + "充值到钱包");
                break;
            }
            default: {
                Record record = record(WITHDRAWAL, payer.id, order.amount, order.paidAt, order.orderNo);
                record.status = "3";
                record.fee = fee(order.amount);
                record.finishTime = order.paidAt;
                record.payNo = order.payNo;
                record.bankName = wallet.bankName;
                record.cardNumber = wallet.cardNumber;
                order.record = record;
                notify(record, "提现成功", money + "已提现到" + wallet.card());
                break;
            }
        }
    }

    /** The withdrawal fee of an amount, in fen (taken out of the amount, not on top of it). */
    long fee(long amount) {
        return BigDecimal.valueOf(amount * feePerMille, 3).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** The withdrawals the user made today. */
    int withdrawalsToday(Store.User user) {
        String today = time(now()).substring(0, 10);
        int count = 0;
        for (Record record : records) {
            if (record.type.equals(WITHDRAWAL) && record.userId.equals(user.id)
                    && time(record.time).startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    // ---- red packets

    /** A new red packet and its unpaid order; {@code count} random shares of at least 0.01 each. */
    RedPacket packet(Store.User sender, String toUserId, String groupId, long total, int count, String remark) {
        Order order = order(sender, "REDPACKET", total, "HB");
        List<Long> shares = new ArrayList<>();
        long rest = total;
        for (int left = count; left > 1; left--) {
            // Each share left keeps its 0.01; this one takes up to twice the mean of the spare money.
            long spare = rest - left;
            long share = 1 + (long) (random.nextDouble() * (2 * spare / left + 1));
            shares.add(share);
            rest -= share;
        }
        shares.add(rest);
        RedPacket packet = new RedPacket(nextId(), sender.id, toUserId, groupId, remark, shares, order);
        order.packet = packet;
        packets.put(packet.id, packet);
        return packet;
    }

    /** A paid red packet by id; else the failure "红包不存在". */
    RedPacket packet(String id) {
        RedPacket packet = id == null ? null : packets.get(id);
        if (packet == null || !packet.order.paid) {
            throw ApiError.fail("红包不存在");
        }
        return packet;
    }

    boolean expired(RedPacket packet) {
        return now() - packet.order.paidAt >= DAY_MILLIS;
    }

    /** Gives the user the packet's next share: the user's wallet gets it, with a record. */
    Claim claim(Store.User user, RedPacket packet) {
        Wallet wallet = requireWallet(user);
        Claim claim = new Claim(user.id, packet.shares.removeFirst(), now());
        packet.claims.add(claim);
        wallet.balance += claim.amount;
        Record record = record(RED_PACKET, user.id, claim.amount, claim.time, packet.order.orderNo);
        record.isIncome = "1";
        record.name = store.displayName(user.id, packet.senderId);
        notify(record, "红包到账", "你领取了" + record.name + "的红包，¥" + yuan(claim.amount) + "已存入钱包");
        return claim;
    }

    /** The record name of a packet the sender sent: the partner or the group. */
    String packetName(RedPacket packet) {
        Store.Group group = store.group(packet.groupId);
        return group != null ? group.name : store.displayName(packet.senderId, packet.toUserId);
    }

    // ---- transfers

    Transfer transfer(Store.User from, Store.User to, long amount, String remark) {
        Order order = order(from, "TRANSFER", amount, "ZZ");
        Transfer transfer = new Transfer(nextId(), from.id, to.id, remark, order);
        order.transfer = transfer;
        transfers.put(transfer.id, transfer);
        return transfer;
    }

    /** A paid transfer its payer or payee asks for. */
    Transfer transfer(Store.User user, String id) {
        Transfer transfer = id == null ? null : transfers.get(id);
        if (transfer == null || !transfer.order.paid || !(transfer.fromId.equals(user.id) || transfer.toId.equals(user.id))) {
            throw ApiError.fail("转账不存在");
        }
        return transfer;
    }

    /** The payee takes a waiting transfer. */
    void receive(Store.User payee, Transfer transfer) {
        Wallet wallet = requireWallet(payee);
        transfer.status = "4";
        transfer.completeAt = now();
        wallet.balance += transfer.order.amount;
        Record record = record(TRANSFER, payee.id, transfer.order.amount, transfer.completeAt, transfer.order.orderNo);
        record.isIncome = "1";
        record.name = store.displayName(payee.id, transfer.fromId);
        notify(record, "转账到账", "你已收款" + record.name + "的转账，¥" + yuan(record.amount) + "已存入钱包");
    }

    /** The money of a waiting transfer goes back to the payer: "5" returned by the payee, "6" timed out. */
    void giveBack(Transfer transfer, String status, long at) {
        transfer.status = status;
        transfer.completeAt = at;
        wallet(transfer.order.walletId).balance += transfer.order.amount;
        Record record = record(TRANSFER, transfer.fromId, transfer.order.amount, at, transfer.order.orderNo);
        record.returnStatus = "2";
        record.name = store.displayName(transfer.fromId, transfer.toId);
        notify(record, "转账退回", (status.equals("5") ? record.name + "退还了你的转账" : "转账超过24小时未被领取")
                + "，¥" + yuan(record.amount) + "已退回钱包");
    }

    // ---- the 24 hours

    /** Gives back what waited 24 hours unclaimed and closes recharges left unpaid; every wallet request runs it first. */
    void sweep() {
        long now = now();
        for (RedPacket packet : packets.values()) {
            if (packet.order.paid && !packet.returned && expired(packet)) {
                packet.returned = true;
                long rest = 0;
                for (long share : packet.shares) {
                    rest += share;
                }
                if (rest > 0) {
                    long at = packet.order.paidAt + DAY_MILLIS;
                    wallet(packet.order.walletId).balance += rest;
                    Record record = record(RED_PACKET, packet.senderId, rest, at, packet.order.orderNo);
                    record.returnStatus = packet.claims.isEmpty() ? "3" : "2";
                    record.name = packetName(packet);
                    notify(record, "红包退回", "红包超过24小时未被领完，¥" + yuan(rest) + "已退回钱包");
                }
            }
        }
        for (Transfer transfer : transfers.values()) {
            if (transfer.status.equals("3") && now - transfer.order.paidAt >= DAY_MILLIS) {
                giveBack(transfer, "6", transfer.order.paidAt + DAY_MILLIS);
            }
        }
        for (Order order : orders.values()) {
            if (!order.paid && order.record != null && order.record.status.equals("2")
                    && now - order.createdAt > ORDER_VALID_MILLIS) {
                order.record.status = "4";
                order.record.finishTime = order.createdAt + ORDER_VALID_MILLIS;
            }
        }
    }

    // ---- records

    Record record(String type, String userId, long amount, long time, String orderNo) {
        Record record = new Record(nextId(), type, userId, amount, time);
        record.orderNo = orderNo;
        records.add(record);
        return record;
    }

    /** A page of the user's records of a kind in a month ("yyyy-MM"; blank: every month), newest first. */
    List<Record> records(Store.User user, String type, String month, int pageSize, int pageNumber) {
        List<Record> mine = new ArrayList<>();
        for (Record record : records) {
            if (record.type.equals(type) && record.userId.equals(user.id)
                    && (month == null || month.isEmpty() || time(record.time).startsWith(month))) {
                mine.add(record);
            }
        }
        mine.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(
                Integer.parseInt(b.id), Integer.parseInt(a.id)));
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= mine.size() ? new ArrayList<>() : mine.subList(from, Math.min(mine.size(), from + pageSize));
    }

    /** One of the user's records of a kind. */
    Record record(Store.User user, String id, String type) {
        for (Record record : records) {
            if (record.id.equals(id) && record.type.equals(type) && record.userId.equals(user.id)) {
                return record;
            }
        }
        throw ApiError.fail("记录不存在");
    }

    /** Tells the record's owner in the system conversation; a tap opens the record's page. */
    private void notify(Record record, String title, String content) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("customType", record.type);
        message.put("msgId", record.id);
        message.put("name", record.name);
        message.put("title", title);
        message.put("content", content);
        if (store.user(record.userId) != null) {
            store.postSystemMessage(record.userId, SYSTEM_MESSAGE, StubServer.GSON.toJson(message));
        }
    }

    // ---- helpers

    String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Yuan text of fen: 100 is "1.00". */
    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** Fen of a positive yuan text with at most two decimals. */
    static long fen(String yuan) {
        try {
            long fen = new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
            if (fen > 0) {
                return fen;
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // falls through to the failure
        }
        throw ApiError.fail("请输入正确的金额");
    }

    private String nextId() {
        return String.valueOf(nextId++);
    }

    /** An order number: a prefix, the time and the id, e.g. "HB202401021530451003". */
    private String number(String prefix, String id) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + id;
    }

    private String digits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    String token() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        return token.toString();
    }
}
