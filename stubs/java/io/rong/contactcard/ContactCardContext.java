// Stand-in for RongCloud's SDK class io.rong.contactcard.ContactCardContext, which no registry serves.
package io.rong.contactcard;

/** Holds what the app hands the contact-card plugin. */
public class ContactCardContext {

    private static final ContactCardContext INSTANCE = new ContactCardContext();

    private IContactCardInfoProvider contactCardInfoProvider;
    private IContactCardClickListener iContactCardClickListener;

    public static ContactCardContext getInstance() {
        return INSTANCE;
    }

    public IContactCardInfoProvider getContactCardInfoProvider() {
        return contactCardInfoProvider;
    }

    public void setContactCardInfoProvider(IContactCardInfoProvider contactCardInfoProvider) {
        this.contactCardInfoProvider = contactCardInfoProvider;
    }

    public IContactCardClickListener getiContactCardClickListener() {
        return iContactCardClickListener;
    }

    public void setiContactCardClickListener(IContactCardClickListener iContactCardClickListener) {
        this.iContactCardClickListener = iContactCardClickListener;
    }
}
