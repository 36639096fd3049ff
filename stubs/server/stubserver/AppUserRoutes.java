// Stand-in for the app's backend, which can't be had: api/appUser/* (the current user's own data).
package stubserver;

/** The IM token and the profile of the session's user. */
public class AppUserRoutes {

    /** What MineApi.getProfile answers (ProfileDto); no field is null. */
    static class ProfileDto {
        String id;
        String avatar;
        String nickname;
        String account;
        String gender;
        String address;
        String phone;
        String isBindPhone;
        String isBindWx;
        String walletId;
        String isSetPwd;
    }

    static void register(StubServer server) {
        // The IM user id is the app user's id.
        server.route("api/appUser/getRyToken", req -> req.user.imToken);

        server.route("api/appUser/getProfile", req -> {
            Store.User user = req.user;
            ProfileDto dto = new ProfileDto();
            dto.id = user.id;
            dto.avatar = user.avatar;
            dto.nickname = user.nickname;
            dto.account = user.account;
            dto.gender = user.gender;
            dto.address = user.address;
            dto.phone = user.phone;
            dto.isBindPhone = user.isBindPhone();
            dto.isBindWx = user.isBindWx();
            dto.walletId = user.walletId;
            dto.isSetPwd = user.isSetPwd();
            return dto;
        });
    }
}
