/*
 * Binds the mat_my_profile_collapse layout, whose root is a CoordinatorLayout, to twelve typed
 * child views. These include a Material AppBarLayout, a CollapsingToolbarLayout, an AppCompat
 * Toolbar, a CardView and a Lottie animation view. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind. Both routes end in the same id-by-id
 * lookup, which either returns a fully populated binding or throws an exception naming the missing
 * view.
 */
package brinoria.matrimony_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import brinoria.matrimony_lib.R;

public final class MatMyProfileCollapseBinding implements ViewBinding {
    /**
     * The CoordinatorLayout root is returned by getRoot. Every other field is a descendant of it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LottieAnimationView centerAvi;

    @NonNull
    public final RelativeLayout centerAviLay;

    @NonNull
    public final RelativeLayout fullViewImage;

    @NonNull
    public final TextView mainName;

    @NonNull
    public final LinearLayout noDataFound;

    @NonNull
    public final ImageView proImg1;

    @NonNull
    public final TextView profileView;

    @NonNull
    public final TextView resend;

    @NonNull
    public final CardView retry;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    private MatMyProfileCollapseBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LottieAnimationView centerAvi,
            @NonNull RelativeLayout centerAviLay,
            @NonNull RelativeLayout fullViewImage,
            @NonNull TextView mainName,
            @NonNull LinearLayout noDataFound,
            @NonNull ImageView proImg1,
            @NonNull TextView profileView,
            @NonNull TextView resend,
            @NonNull CardView retry,
            @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.centerAvi = centerAvi;
        this.centerAviLay = centerAviLay;
        this.fullViewImage = fullViewImage;
        this.mainName = mainName;
        this.noDataFound = noDataFound;
        this.proImg1 = proImg1;
        this.profileView = profileView;
        this.resend = resend;
        this.retry = retry;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatMyProfileCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload leaves the view detached and without parent layout params. The caller must
        // add it to a hierarchy before it can be displayed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatMyProfileCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the inflated root itself, which bind requires. A null
        // parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.mat_my_profile_collapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatMyProfileCollapseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break from this block leaves id pointing at the
        // failing view. The checks run alphabetically from app_bar to toolbar_layout. For example,
        // if toolbar is missing but everything before it is present, eleven lookups succeed and
        // the exception names toolbar.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.center_avi;
            LottieAnimationView centerAvi = ViewBindings.findChildViewById(rootView, id);
            if (centerAvi == null) {
                break missingId;
            }

            id = R.id.center_avi_lay;
            RelativeLayout centerAviLay = ViewBindings.findChildViewById(rootView, id);
            if (centerAviLay == null) {
                break missingId;
            }

            id = R.id.full_view_image;
            RelativeLayout fullViewImage = ViewBindings.findChildViewById(rootView, id);
            if (fullViewImage == null) {
                break missingId;
            }

            id = R.id.main_name;
            TextView mainName = ViewBindings.findChildViewById(rootView, id);
            if (mainName == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.pro_img_1;
            ImageView proImg1 = ViewBindings.findChildViewById(rootView, id);
            if (proImg1 == null) {
                break missingId;
            }

            id = R.id.profile_view;
            TextView profileView = ViewBindings.findChildViewById(rootView, id);
            if (profileView == null) {
                break missingId;
            }

            // R.id.resend is a single id constant for the whole module, so other layouts may use
            // the same id. Here it is resolved only within this rootView, so the match comes from
            // this layout.
            id = R.id.resend;
            TextView resend = ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
                break missingId;
            }

            id = R.id.retry;
            CardView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the view passed to bind is a
            // CoordinatorLayout. Passing a view from a different layout with the same child ids
            // would still fail here.
            return new MatMyProfileCollapseBinding((CoordinatorLayout) rootView, appBar, centerAvi,
                    centerAviLay, fullViewImage, mainName, noDataFound, proImg1, profileView,
                    resend, retry, toolbar, toolbarLayout);
        }
        // The message built here uses the resource's full package:type/entry name, which makes the
        // missing view easier to identify than its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
