// Stand-in for RongCloud's SDK class io.rong.contactcard.IContactCardInfoProvider, which no registry serves.
package io.rong.contactcard;

import java.util.List;

import io.rong.imlib.model.UserInfo;

/** Who may be sent as a contact card: the app tells through the callback. */
public interface IContactCardInfoProvider {

    /** All the users the card picker lists. */
    void getContactAllInfoProvider(IContactCardInfoCallback contactInfoCallback);

    /** The one user of this id (name and portrait as the card knows them). */
    void getContactAppointedInfoProvider(String userId, String name, String portrait,
                                         IContactCardInfoCallback contactInfoCallback);

    interface IContactCardInfoCallback {
        void getContactCardInfoCallback(List<? extends UserInfo> list);
    }
}
