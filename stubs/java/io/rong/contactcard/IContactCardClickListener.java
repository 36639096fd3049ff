// Stand-in for RongCloud's SDK class io.rong.contactcard.IContactCardClickListener, which no registry serves.
package io.rong.contactcard;

import android.view.View;

import io.rong.contactcard.message.ContactMessage;

/** A contact card in a chat was tapped. */
public interface IContactCardClickListener {

    void onContactCardClick(View view, ContactMessage content);
}
