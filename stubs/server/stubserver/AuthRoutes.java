// Stand-in for the app's backend, which can't be had: api/auth/* (LoginApi, CommonApi's SMS calls).
package stubserver;

/** Login, registration, WeChat login and phone binding, password reset, SMS codes. */
public class AuthRoutes {

    /** What every login answers (LoginDto). */
    static class LoginDto {
        String id;
        String nickname;
        String avatar;
        String account;
        String token;
        String ryToken;
        String isBindPhone;
    }

    static void register(StubServer server) {
        Store store = server.store();

        server.publicRoute("api/auth/sendSmsCode", req -> {
            String phone = phone(req);
            store.sendSms(phone, req.require("msgType", "验证码类型不能为空"));
            return "";
        });

        server.publicRoute("api/auth/validPhone", req -> {
            String phone = phone(req);
            checkCode(store, phone, "ValidPhone", req);
            return store.issueValidCode(phone);
        });

        server.publicRoute("api/auth/loginByPassword", req -> {
            String account = req.require("account", "请输入账号");
            String password = req.require("password", "请输入密码");
            Store.User user = store.userByAccountOrPhone(account);
            if (user == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "账号不存在");
            }
            if (user.password.isEmpty() || !user.password.equals(password)) {
                throw ApiError.fail("账号或密码错误");
            }
            return login(store, user);
        });

        server.publicRoute("api/auth/loginByPhone", req -> {
            String phone = phone(req);
            checkCode(store, phone, "Login", req);
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "该手机号还没有账号");
            }
            return login(store, user);
        });

        server.publicRoute("api/auth/createAccount", req -> {
            String phone = phone(req);
            String password = req.require("newPassword", "请输入密码");
            if (!password.equals(req.require("confirmPassword", "请再次输入密码"))) {
                throw ApiError.fail("两次密码输入不一致");
            }
            if (store.userByPhone(phone) != null) {
                throw ApiError.fail("该手机号已注册，请直接登录");
            }
            checkCode(store, phone, "Register", req);
            return login(store, store.createUser(phone, password, "用户" + phone.substring(phone.length() - 4)));
        });

        server.publicRoute("api/auth/loginByWx", req -> {
            // The code stands for one WeChat identity: the same code is the same WeChat user.
            String wxId = "wx_" + req.require("code", "微信授权失败");
            Store.User user = store.userByWx(wxId);
            if (user == null) {
                user = store.createUser("", "", "");
                user.nickname = "微信用户" + user.id.substring(user.id.length() - 4);
                user.wxId = wxId;
            }
            return login(store, user);
        });

        // Authorised by the token loginByWx gave the WeChat user who has no phone yet.
        server.route("api/auth/wxBindPhone", req -> {
            String phone = phone(req);
            checkCode(store, phone, "WxBindPhone", req);
            Store.User user = req.user;
            if (!user.phone.isEmpty()) {
                throw ApiError.fail("该微信已绑定手机号");
            }
            Store.User owner = store.userByPhone(phone);
            if (owner == null) {
                user.phone = phone;
                return login(store, user);
            }
            // The phone has an account already: the WeChat identity moves to it, which is logged into.
            if (owner.banned) {
                throw new ApiError(ApiError.BANNED, "您的账号已被封禁");
            }
            if (!owner.wxId.isEmpty()) {
                throw ApiError.fail("该手机号已绑定其他微信");
            }
            owner.wxId = user.wxId;
            store.removeUser(user);
            return login(store, owner);
        });

        server.publicRoute("api/auth/resetPassword", req -> {
            String password = req.require("password", "请输入新密码");
            String phone = store.useValidCode(req.param("validCode"));
            if (phone == null) {
                throw ApiError.fail("验证已失效，请重新验证手机号");
            }
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "该手机号还没有账号");
            }
            user.password = password;
            return "";
        });
    }

    /** A new session for the user, unless the user is banned. */
    static LoginDto login(Store store, Store.User user) {
        if (user.banned) {
            throw new ApiError(ApiError.BANNED, "您的账号已被封禁");
        }
        LoginDto dto = new LoginDto();
        dto.id = user.id;
        dto.nickname = user.nickname;
        dto.avatar = user.avatar;
        dto.account = user.account;
        dto.token = store.login(user);
        dto.ryToken = user.imToken;
        dto.isBindPhone = user.isBindPhone();
        return dto;
    }

    /** The "phone" field, an 11-digit mobile number. */
    static String phone(Request req) {
        String phone = req.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号");
        }
        return phone;
    }

    /** The "code" field must be the SMS code sent to the phone for msgType. */
    static void checkCode(Store store, String phone, String msgType, Request req) {
        if (!store.checkSms(phone, msgType, req.require("code", "请输入验证码"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
    }
}
