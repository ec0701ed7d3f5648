/*
 * Shows a bottom-anchored dialog that lets the user pick the app language from six fixed locales.
 * initViews turns the session's current locale into a row index to highlight. The click callback
 * given to the adapter turns a row index back into a locale, applies it to the activity's
 * configuration, sends it to the server for signed-in users, reports the change to analytics and
 * then starts home. Both `when` blocks and the order of the language_select_items string array
 * must use the same row order. The ViewModel belongs to the activity, so its disposables outlive
 * this dialog.
 */
package net.lorrefen.freenovel.language

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageSelectBinding
import app.binding.LanguageSelectItemBinding
import app.home.adapter.ActionClickListener
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionConsumer
import net.lorrefen.freenovel.app.main.MainActivity
import org.json.JSONObject
import session.UserSession
import java.util.Locale

class LanguageSelectDialog : BaseDialogFragment<LanguageSelectBinding>() {

    /**
     * Scoped to the activity's ViewModelStore, so repeated openings of this dialog reuse one
     * instance and its disposables until the activity is finished.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), LanguageViewModel.ViewModelFactory()).get(LanguageViewModel::class.java)
    }

    override fun initViews() {
        val list = binding!!.languageSelectList
        // Without an item animator, moving the highlight with notifyItemChanged redraws the rows
        // at once instead of cross-fading them.
        list.itemAnimator = null
        list.layoutManager = LinearLayoutManager(requireContext())
        // Rows map to locales by index, for example position 2 gives Locale("tl", "PH"); any index
        // above 5 throws, so the string array must not have more rows than this mapping.
        val adapter = LanguageAdapter(requireContext()) { position ->
            val locale = when (position) {
                0 -> Locale.US
                1 -> Locale("es", "es")
                2 -> Locale("tl", "PH")
                3 -> Locale.FRANCE
                4 -> Locale("id", "id")
                5 -> Locale("pt", "PT")
                else -> throw IllegalArgumentException()
            }
            // setLocale changes the resources' shared configuration object in place, and the same
            // object is then handed to the activity so it can react to the new locale.
            @Suppress("DEPRECATION")
            list.resources.configuration.apply {
                setLocale(locale)
                requireActivity().onConfigurationChanged(this)
            }

            // Only a signed-in user has a language on the server; the subscription is kept in the ViewModel so it can
            // be disposed with it.
            if (UserSession.isLogin()) {
                val disposableToken = mViewModel.repository.refreshToken(UserSession.language())
                    .doOnSuccess(BookDetailActionConsumer.ACTION_FOUR)
                    .subscribe()
                mViewModel.disposables.add(disposableToken)
            }
            SensorsTracker.setAppLanguage(locale.toLanguageTag())
            // The same tag goes to the tracker property above and to the event below.
            val propAppLanguage = locale.toLanguageTag()
            // Resources.getSystem() gives the device configuration rather than the app's changed
            // one; from API 24 the first entry of the locale list is the primary system language.
            val deviceLanguage = if (Build.VERSION.SDK_INT >= 24) {
                Resources.getSystem().configuration.locales[0].toLanguageTag()
            } else {
                @Suppress("DEPRECATION")
                Resources.getSystem().configuration.locale.toLanguageTag()
            }
            val p = JSONObject()
            p.put("language", propAppLanguage)
            p.put("system_language", deviceLanguage)
            // If sensorsApi is null, the event is skipped.
            SensorsTracker.sensorsApi?.track("user_change_language", p)
            MainActivity.startHome(requireContext(), true)
        }
        // This reverses the mapping above, and any locale outside the list falls back to row 0.
        // Locale's constructor upper-cases the country, so a stored es_ES equals Locale("es",
        // "es") and selects row 1.
        val currentLocale = UserSession.locale
        @Suppress("DEPRECATION")
        val locale = when (currentLocale) {
            Locale.US -> 0
            Locale("es", "es") -> 1
            Locale("tl", "PH") -> 2
            Locale.FRANCE -> 3
            Locale("id", "id") -> 4
            Locale("pt", "PT") -> 5
            else -> 0
        }
        adapter.apply {
            // Both the old and the new row are marked changed so their colour and check state are
            // rebound. The adapter is attached only afterwards, so its first bind already uses the
            // new selectedPosition.
            val previous = selectedPosition
            if (previous != locale) {
                selectedPosition = locale
                notifyItemChanged(locale)
                notifyItemChanged(previous)
            }
        }
        list.adapter = adapter
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LanguageSelectBinding {
        return LanguageSelectBinding.bind(inflater.inflate(R.layout.dialog_language_select, container, false))
    }

    override fun onStart() {
        super.onStart()
        // The window can be null before the dialog is created. It is given full width, anchored to
        // the bottom and given a transparent background so the layout's own background shows.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class LanguageAdapter(private val context: Context, @JvmField val listener: (Int) -> Unit) :
        RecyclerView.Adapter<LanguageViewHolder>() {

        /**
         * Row labels come from a resource array, and the item count follows its length.
         */
        private val items = context.resources.getStringArray(R.array.language_select_items)
        /**
         * This is the highlighted row; its default of 0 matches the fallback used in initViews.
         */
        var selectedPosition = 0

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val text = items[position]
            // The selected row gets the accent text colour and a selected check view, and every
            // other row gets the neutral colour.
            val selected = selectedPosition == position
            holder.binding.apply {
                this.text.text = text
                check.isSelected = selected
                if (selected) {
                    this.text.setTextColor(ContextCompat.getColor(root.context, R.color.colorAccent))
                } else {
                    this.text.setTextColor(ContextCompat.getColor(root.context, R.color.color_22162E))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = LanguageSelectItemBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dia_language_selected_item, parent, false)
            )
            val holder = LanguageViewHolder(binding, listener)
            binding.root.setOnClickListener(ActionClickListener(this, holder, 3))
            return holder
        }
    }

    class LanguageViewHolder(val binding: LanguageSelectItemBinding, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root)
}
