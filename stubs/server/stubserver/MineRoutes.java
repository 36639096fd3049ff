// Stand-in for the app's backend, which can't be had: MineApi's paths (the profile's own getProfile
// is in AppUserRoutes; the blacklist belongs to the contacts area).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile changes, phone and WeChat binding, login and pay passwords, real-name verification
 * (which opens the wallet), the balance, and the version the server offers.
 */
public class MineRoutes {

    /** The latest Android version the server offers (VersionInfoDto); tests change it through {@link #version}. */
    public static class Version {
        /** Dot-separated integers, compared with the app's "1.0". */
        public String version = "1.1.0";
        /** "1" forces the update. */
        public String isForce = "0";
        public String content = "1、优化聊天体验\n2、修复已知问题";
        public String url = "";
    }

    static class SetRealNameDto {
        String walletId;
        String secretKey;
    }

    static class MyBalanceDto {
        String balance;
    }

    /** The version data of the server whose store this is. */
    public static Version version(Store store) {
        return store.area(Version.class, Version::new);
    }

    static void register(StubServer server) {
        Store store = server.store();
        Wallets wallets = Wallets.of(store);
        version(store).url = server.baseUrl() + "download";

        server.route("api/common/getVersionManagement", req -> {
            if (!"1".equals(req.param("type"))) {
                throw ApiError.fail("暂无该类型的版本信息");
            }
            return version(store);
        });

        // The page the update dialog opens.
        server.publicRoute("download", req -> {
            Version version = version(store);
            return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>版本更新</title></head><body><h3>"
                    + version.version + "</h3><pre>" + version.content + "</pre></body></html>");
        });

        server.route("api/appUser/updateUserInfo", req -> {
            Store.User user = req.user;
            String gender = given(req, "gender");
            if (gender != null && !gender.equals("1") && !gender.equals("2")) {
                throw ApiError.fail("性别错误");
            }
            user.avatar = or(given(req, "avatar"), user.avatar);
            user.nickname = or(given(req, "nickname"), user.nickname);
            user.gender = or(gender, user.gender);
            user.address = or(given(req, "address"), user.address);
            user.addressCode = or(given(req, "addressCode"), user.addressCode);
            return "";
        });

        server.route("api/appUser/getMyQrCode", req -> {
            Map<String, String> qr = new LinkedHashMap<>();
            qr.put("id", req.user.id);
            qr.put("type", "1");
            return StubServer.GSON.toJson(qr);
        });

        // ---- WeChat: the code stands for one WeChat identity, as at loginByWx.

        server.route("api/appUser/bindWx", req -> {
            String wxId = "wx_" + req.require("code", "微信授权失败");
            if (!req.user.wxId.isEmpty()) {
                throw ApiError.fail("已绑定微信");
            }
            if (store.userByWx(wxId) != null) {
                throw ApiError.fail("该微信已绑定其他账号");
            }
            req.user.wxId = wxId;
            return "";
        });

        server.route("api/appUser/unBindWx", req -> {
            if (req.user.wxId.isEmpty()) {
                throw ApiError.fail("未绑定微信");
            }
            if (req.user.phone.isEmpty()) {
                throw ApiError.fail("请先绑定手机号，否则将无法登录");
            }
            req.user.wxId = "";
            return "";
        });

        // ---- phones: a new phone proves itself with a "BindPhone" code, the bound one with "ValidPhone".

        server.route("api/appUser/bindPhone", req -> {
            String phone = AuthRoutes.phone(req);
            if (!req.user.phone.isEmpty()) {
                throw ApiError.fail("已绑定手机号");
            }
            free(store, phone);
            AuthRoutes.checkCode(store, phone, "BindPhone", req);
            req.user.phone = phone;
            return "";
        });

        server.route("api/appUser/validatePhone", req -> {
            String phone = boundPhone(req);
            AuthRoutes.checkCode(store, phone, "ValidPhone", req);
            return store.issueValidCode(phone);
        });

        server.route("api/appUser/updateBindPhone", req -> {
            String phone = AuthRoutes.phone(req);
            if (phone.equals(req.user.phone)) {
                throw ApiError.fail("新手机号不能与原手机号相同");
            }
            free(store, phone);
            AuthRoutes.checkCode(store, phone, "BindPhone", req);
            proven(store, req, req.param("uuid"));
            req.user.phone = phone;
            return "";
        });

        // ---- the login password

        server.route("api/appUser/setPassword", req -> {
            String password = password(req);
            if (!req.user.password.isEmpty()) {
                throw ApiError.fail("已设置登录密码");
            }
            AuthRoutes.checkCode(store, boundPhone(req), "ValidPhone", req);
            req.user.password = password;
            return "";
        });

        server.route("api/appUser/updatePassword", req -> {
            String password = password(req);
            proven(store, req, req.param("validCode"));
            req.user.password = password;
            return "";
        });

        // ---- the wallet

        server.route("api/appUser/setRealName", req -> {
            String identityNo = req.require("identityNo", "请填写身份证号").toUpperCase();
            if (!identityNo.matches("\\d{17}[\\dX]")) {
                throw ApiError.fail("请填写正确的身份证号");
            }
            String name = req.require("name", "请填写姓名");
            String profession = req.require("profession", "请选择职业");
            if (!profession.matches("[A-G]")) {
                throw ApiError.fail("请选择职业");
            }
            Wallets.Wallet wallet = wallets.wallet(req.user);
            if (wallet != null && !wallet.identityNo.equals(identityNo)) {
                throw ApiError.fail("已实名认证，不能更换身份信息");
            }
            wallet = wallets.open(req.user, name, identityNo, profession);
            SetRealNameDto dto = new SetRealNameDto();
            dto.walletId = wallet.id;
            dto.secretKey = wallet.secretKey;
            return dto;
        });

        server.route("api/appUser/setPayPassword", req -> {
            String payPassword = req.require("payPassword", "请输入6位密码");
            if (!payPassword.matches("\\d{6}")) {
                throw ApiError.fail("请输入6位数字支付密码");
            }
            proven(store, req, req.param("validCode"));
            req.user.payPassword = payPassword;
            return "";
        });

        server.route("api/appUser/myBalance", req -> {
            MyBalanceDto dto = new MyBalanceDto();
            dto.balance = wallets.balance(req.user);
            return dto;
        });
    }

    /** A form field sent and not blank, trimmed; null means unchanged. */
    private static String given(Request req, String name) {
        String value = req.param(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }

    private static String boundPhone(Request req) {
        if (req.user.phone.isEmpty()) {
            throw ApiError.fail("请先绑定手机号");
        }
        return req.user.phone;
    }

    /** No other account may hold the phone. */
    private static void free(Store store, String phone) {
        if (store.userByPhone(phone) != null) {
            throw ApiError.fail("该手机号已被其他账号绑定");
        }
    }

    /** The one-time code from validPhone / validatePhone must prove the caller's own phone (it is used up). */
    private static void proven(Store store, Request req, String validCode) {
        String phone = store.useValidCode(validCode);
        if (phone == null || !phone.equals(req.user.phone)) {
            throw ApiError.fail("验证已失效，请重新验证手机号");
        }
    }

    /** The new password, typed twice alike. */
    private static String password(Request req) {
        String password = req.require("password", "请输入新密码");
        if (!password.equals(req.require("confirmPassword", "请再次输入新密码"))) {
            throw ApiError.fail("两次密码输入不一致");
        }
        return password;
    }
}
