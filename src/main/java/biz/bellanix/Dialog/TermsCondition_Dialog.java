package biz.bellanix.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Full-screen terms and "About Us" page: shows its "title" and "content" arguments the way
 * PrivicyPolicy_Dialog does.
 */
public class TermsCondition_Dialog extends PrivicyPolicy_Dialog {

    public static DialogFragment newInstance() {
        return new TermsCondition_Dialog();
    }
}
