/*
 * Gives typed access to a coin hint layout with a ConstraintLayout root, exposing the coins text
 * and the got-it text. bind checks four children in order: icon, title, coins, got-it. It throws a
 * NullPointerException naming the first id that is not found, and otherwise builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class CoinHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final AppCompatTextView gotItText;

    public CoinHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinsIcon, @NonNull TextView title, @NonNull TextView coins, @NonNull AppCompatTextView gotIt) {
        this.rootView = rootView;
        this.coinsText = coins;
        this.gotItText = gotIt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_coin;
            // The lookup result is cast to the declared variable type on assignment, so a view
            // with this id that is not an ImageView raises ClassCastException rather than the
            // missing-view error.
            ImageView coinsIcon = ViewBindings.findChildViewById(rootView, R.id.iv_coin);
            if (coinsIcon == null) {
                break missingId;
            }

            // The title is looked up by the id constant in com.appsflyer.R. It is still required,
            // and if it is absent the message names that id's resource.
            id = com.appsflyer.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView coins = ViewBindings.findChildViewById(rootView, R.id.tv_coins);
            if (coins == null) {
                break missingId;
            }

            id = R.id.tv_got_it;
            AppCompatTextView gotIt = ViewBindings.findChildViewById(rootView, R.id.tv_got_it);
            if (gotIt == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all four children are found.
            return new CoinHintBinding((ConstraintLayout) rootView, coinsIcon, title, coins, gotIt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
