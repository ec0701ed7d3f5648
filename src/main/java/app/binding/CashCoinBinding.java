/*
 * Binds a layout with a cash row and a coin row, each made of a group, an image, a right-hand icon
 * and two text views, ten children in all. bind finds them by ID in this order: cash group, image
 * and icon, then the same for coin, then the four texts. It builds the binding only when every
 * child exists; otherwise it throws with the first absent view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class CashCoinBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cashGroup;

    @NonNull
    public final ConstraintLayout coinGroup;

    @NonNull
    public final AppCompatImageView coinRight;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCoins;

    /**
     * Of the ten children, only the two groups, coinRight, tvCash and tvCoins are stored.
     * cashImage, cashRight, coinImage and both description texts are checked by bind and then
     * dropped.
     */
    public CashCoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cashGroup, @NonNull ImageView cashImage,
            @NonNull AppCompatImageView cashRight, @NonNull ConstraintLayout coinGroup,
            @NonNull ImageView coinImage, @NonNull AppCompatImageView coinRight,
            @NonNull TextView tvCash, @NonNull TextView tvCashDesc, @NonNull TextView tvCoins,
            @NonNull TextView tvCoinsDesc) {
        this.rootView = rootView;
        this.cashGroup = cashGroup;
        this.coinGroup = coinGroup;
        this.coinRight = coinRight;
        this.tvCash = tvCash;
        this.tvCoins = tvCoins;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CashCoinBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so a break leaves the failing ID here for the
        // error message.
        int id;
        missingId: {
            id = R.id.cash_group;
            ConstraintLayout cashGroup = ViewBindings.findChildViewById(rootView, id);
            if (cashGroup == null) {
                break missingId;
            }

            id = R.id.cash_image;
            ImageView cashImage = ViewBindings.findChildViewById(rootView, id);
            if (cashImage == null) {
                break missingId;
            }

            id = R.id.cash_right;
            AppCompatImageView cashRight = ViewBindings.findChildViewById(rootView, id);
            if (cashRight == null) {
                break missingId;
            }

            // Coin lookups start only after all three cash views are found. A layout missing both
            // cash_right and coin_group therefore reports cash_right.
            id = R.id.coin_group;
            ConstraintLayout coinGroup = ViewBindings.findChildViewById(rootView, id);
            if (coinGroup == null) {
                break missingId;
            }

            id = R.id.coin_image;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.coin_right;
            AppCompatImageView coinRight = ViewBindings.findChildViewById(rootView, id);
            if (coinRight == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tv_cash_desc;
            TextView tvCashDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCashDesc == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_coins_desc;
            TextView tvCoinsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinsDesc == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException at this point rather than the missing-view exception.
            return new CashCoinBinding((ConstraintLayout) rootView, cashGroup, cashImage, cashRight,
                    coinGroup, coinImage, coinRight, tvCash, tvCashDesc, tvCoins, tvCoinsDesc);
        }
        // Only a break reaches here. For example, a missing tv_coins_desc leaves id equal to
        // R.id.tv_coins_desc, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
