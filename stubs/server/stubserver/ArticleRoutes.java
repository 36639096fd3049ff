// Stand-in for the app's backend, which can't be had: the article pages the web screens show.
package stubserver;

import java.util.List;

/** GET api/common/article/{1,2,3}.html: about us, user agreement, privacy policy. */
public class ArticleRoutes {

    private static final String[][] ARTICLES = {
            {"关于我们", "本应用是一款即时通讯应用，支持好友聊天、群聊、红包、转账和钱包等功能，帮助您与亲友随时保持联系。"},
            {"用户协议", "欢迎使用本应用。注册或登录即表示您同意遵守本协议：请妥善保管账号和密码，不得利用本应用发布违法信息，"
                    + "违反本协议的账号可能被封禁。"},
            {"隐私政策", "我们仅收集提供服务所必需的信息，如手机号、昵称和头像，用于账号登录和好友之间的展示。"
                    + "未经您的同意，我们不会向第三方提供您的个人信息。"},
    };

    static void register(StubServer server) {
        server.publicRoute("api/common/article/*", req -> {
            int index = List.of("1.html", "2.html", "3.html").indexOf(req.rest);
            if (index < 0) {
                return StubServer.Reply.notFound();
            }
            String title = ARTICLES[index][0];
            return StubServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                    + ARTICLES[index][1] + "</p></body></html>");
        });
    }
}
