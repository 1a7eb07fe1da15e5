/*
 * Maps the mat_nav_header_main layout, whose root is a RelativeLayout, onto twenty-six typed child
 * views: TextViews, EditTexts, two Spinners, two ListViews, and several Linear and Relative
 * layouts. The inflate overloads produce the root view and then pass it to bind. bind walks the
 * ids in alphabetical order, stops at the first one it cannot find, and reports that one. A
 * constructed binding therefore has every field set. The many numbered pairs, such as list and
 * list1 or search_bar and search_bar1, are separate ids, and each one is required on its own.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.matrimony_lib.R;

public final class MatNavHeaderMainBinding implements ViewBinding {
    /**
     * The RelativeLayout root is exposed only through getRoot. The public fields reference views
     * below it, not the root itself.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView buttonContinue;

    @NonNull
    public final TextView enterExtra;

    @NonNull
    public final EditText extraData;

    @NonNull
    public final EditText extraData1;

    @NonNull
    public final RelativeLayout first;

    @NonNull
    public final Spinner fromSpinner;

    @NonNull
    public final LinearLayout lineExtra;

    @NonNull
    public final LinearLayout lineExtra1;

    @NonNull
    public final ListView list;

    @NonNull
    public final ListView list1;

    @NonNull
    public final TextView navTitile;

    @NonNull
    public final TextView navTitileOne;

    @NonNull
    public final TextView navTitileTwo;

    @NonNull
    public final LinearLayout noMatch;

    @NonNull
    public final LinearLayout noMatch1;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final EditText searchBar1;

    @NonNull
    public final RelativeLayout second;

    @NonNull
    public final RelativeLayout third;

    @NonNull
    public final Spinner toSpinner;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final RelativeLayout top1;

    @NonNull
    public final RelativeLayout top2;

    @NonNull
    public final TextView txtDone;

    @NonNull
    public final TextView txtSend;

    @NonNull
    public final TextView txtSend1;

    /**
     * The constructor is private, with twenty-six view parameters plus the root, and is called
     * only from bind. Argument order must match the field order, because several parameters share
     * a type. Swapping, for example, list and list1 would compile but bind the wrong view.
     */
    private MatNavHeaderMainBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView buttonContinue,
            @NonNull TextView enterExtra,
            @NonNull EditText extraData,
            @NonNull EditText extraData1,
            @NonNull RelativeLayout first,
            @NonNull Spinner fromSpinner,
            @NonNull LinearLayout lineExtra,
            @NonNull LinearLayout lineExtra1,
            @NonNull ListView list,
            @NonNull ListView list1,
            @NonNull TextView navTitile,
            @NonNull TextView navTitileOne,
            @NonNull TextView navTitileTwo,
            @NonNull LinearLayout noMatch,
            @NonNull LinearLayout noMatch1,
            @NonNull EditText searchBar,
            @NonNull EditText searchBar1,
            @NonNull RelativeLayout second,
            @NonNull RelativeLayout third,
            @NonNull Spinner toSpinner,
            @NonNull RelativeLayout top,
            @NonNull RelativeLayout top1,
            @NonNull RelativeLayout top2,
            @NonNull TextView txtDone,
            @NonNull TextView txtSend,
            @NonNull TextView txtSend1) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.enterExtra = enterExtra;
        this.extraData = extraData;
        this.extraData1 = extraData1;
        this.first = first;
        this.fromSpinner = fromSpinner;
        this.lineExtra = lineExtra;
        this.lineExtra1 = lineExtra1;
        this.list = list;
        this.list1 = list1;
        this.navTitile = navTitile;
        this.navTitileOne = navTitileOne;
        this.navTitileTwo = navTitileTwo;
        this.noMatch = noMatch;
        this.noMatch1 = noMatch1;
        this.searchBar = searchBar;
        this.searchBar1 = searchBar1;
        this.second = second;
        this.third = third;
        this.toSpinner = toSpinner;
        this.top = top;
        this.top1 = top1;
        this.top2 = top2;
        this.txtDone = txtDone;
        this.txtSend = txtSend;
        this.txtSend1 = txtSend1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A parentless inflate skips parent layout params and attachment. The view must be added
        // to a container before it can be displayed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated RelativeLayout
        // instead of the parent, so bind receives the right root. Attaching is done afterwards by
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mat_nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatNavHeaderMainBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor and
        // falls through to the throw, with id still holding the id that failed. Because lookups
        // run alphabetically, the reported view is the alphabetically first absent one. For
        // example, if list1 and top2 are both missing, the message names list1 and top2 is never
        // looked up.
        missingId: {
            // R.id.buttonContinue is the same module-wide id constant used by other layouts. Here
            // it resolves only against this rootView, so the view found belongs to this layout.
            id = R.id.buttonContinue;
            TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.enter_extra;
            TextView enterExtra = ViewBindings.findChildViewById(rootView, id);
            if (enterExtra == null) {
                break missingId;
            }

            id = R.id.extra_data;
            EditText extraData = ViewBindings.findChildViewById(rootView, id);
            if (extraData == null) {
                break missingId;
            }

            id = R.id.extra_data1;
            EditText extraData1 = ViewBindings.findChildViewById(rootView, id);
            if (extraData1 == null) {
                break missingId;
            }

            id = R.id.first;
            RelativeLayout first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break missingId;
            }

            id = R.id.from_spinner;
            Spinner fromSpinner = ViewBindings.findChildViewById(rootView, id);
            if (fromSpinner == null) {
                break missingId;
            }

            id = R.id.line_extra;
            LinearLayout lineExtra = ViewBindings.findChildViewById(rootView, id);
            if (lineExtra == null) {
                break missingId;
            }

            id = R.id.line_extra1;
            LinearLayout lineExtra1 = ViewBindings.findChildViewById(rootView, id);
            if (lineExtra1 == null) {
                break missingId;
            }

            // list and list1 are distinct ids. A layout that has only one of them fails here or at
            // the next lookup rather than binding both fields to the same view.
            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.list1;
            ListView list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missingId;
            }

            id = R.id.nav_titile;
            TextView navTitile = ViewBindings.findChildViewById(rootView, id);
            if (navTitile == null) {
                break missingId;
            }

            id = R.id.nav_titile_one;
            TextView navTitileOne = ViewBindings.findChildViewById(rootView, id);
            if (navTitileOne == null) {
                break missingId;
            }

            id = R.id.nav_titile_two;
            TextView navTitileTwo = ViewBindings.findChildViewById(rootView, id);
            if (navTitileTwo == null) {
                break missingId;
            }

            id = R.id.no_match;
            LinearLayout noMatch = ViewBindings.findChildViewById(rootView, id);
            if (noMatch == null) {
                break missingId;
            }

            id = R.id.no_match1;
            LinearLayout noMatch1 = ViewBindings.findChildViewById(rootView, id);
            if (noMatch1 == null) {
                break missingId;
            }

            id = R.id.search_bar;
            EditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_bar1;
            EditText searchBar1 = ViewBindings.findChildViewById(rootView, id);
            if (searchBar1 == null) {
                break missingId;
            }

            id = R.id.second;
            RelativeLayout second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.third;
            RelativeLayout third = ViewBindings.findChildViewById(rootView, id);
            if (third == null) {
                break missingId;
            }

            // The Spinner type on this variable is checked by the cast inside findChildViewById.
            // If a view with this id has a different class, the failure is a ClassCastException,
            // not the missing-view exception below.
            id = R.id.to_spinner;
            Spinner toSpinner = ViewBindings.findChildViewById(rootView, id);
            if (toSpinner == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.top1;
            RelativeLayout top1 = ViewBindings.findChildViewById(rootView, id);
            if (top1 == null) {
                break missingId;
            }

            id = R.id.top2;
            RelativeLayout top2 = ViewBindings.findChildViewById(rootView, id);
            if (top2 == null) {
                break missingId;
            }

            id = R.id.txt_done;
            TextView txtDone = ViewBindings.findChildViewById(rootView, id);
            if (txtDone == null) {
                break missingId;
            }

            id = R.id.txt_send;
            TextView txtSend = ViewBindings.findChildViewById(rootView, id);
            if (txtSend == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all twenty-six ids resolved
            // to views of the expected types.
            id = R.id.txt_send1;
            TextView txtSend1 = ViewBindings.findChildViewById(rootView, id);
            if (txtSend1 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            // That would happen if a view from another layout, one that happens to share these
            // child ids, were passed to bind.
            return new MatNavHeaderMainBinding((RelativeLayout) rootView, buttonContinue,
                    enterExtra, extraData, extraData1, first, fromSpinner, lineExtra, lineExtra1,
                    list, list1, navTitile, navTitileOne, navTitileTwo, noMatch, noMatch1,
                    searchBar, searchBar1, second, third, toSpinner, top, top1, top2, txtDone,
                    txtSend, txtSend1);
        }
        // id holds the failing lookup's id when control reaches here. getResourceName turns it
        // into a readable package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
