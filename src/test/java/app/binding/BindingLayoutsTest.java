/*
 * Checks under Robolectric that each binding class listed in PAIRS can bind a freshly inflated
 * copy of the layout paired with it. Every pair goes through the same steps: the layout id is read
 * by reflection from R.layout, the layout is inflated with the app theme, and the binding's static
 * bind(View) is invoked reflectively. Any throwable is recorded instead of thrown, so one run
 * reports every failing pair. The single assertion at the end passes only when none failed.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import com.richnovel.app.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each binding in the build binds the layout it is used with: every view it looks up is there, of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * Each row is {simple class name in package app.binding, layout resource name}. A binding may
     * be paired with more than one layout, as AccountVerifyBinding is with two, and then it must
     * bind each of them. A misspelt layout name fails at getField and a misspelt binding name at
     * Class.forName; both are reported like bind failures.
     */
    private static final String[][] PAIRS = {
        {"AboutBinding", "about_frag"},
        {"AccountVerifyBinding", "fragment_reset_pwd"},
        {"AccountVerifyBinding", "fragment_bind_email"},
        {"ActCenterBinding", "activity_center_frag"},
        {"ActionDialogBinding", "dialog_user_action_type4"},
        {"BindEmailBinding", "include_bind_email"},
        {"BindEmailBinding2", "include_bind_email2"},
        {"BookDetailBinding2", "book_detail_frag"},
        {"BookManageItemBinding", "dialog_book_info"},
        {"BookReportBinding", "book_infringement_report_dialog"},
        {"BookReportBinding2", "book_report_dialog"},
        {"BookTagItemBinding", "store_item_book_grid"},
        {"CashCoinBinding", "item_mission_wallet"},
        {"CashOutDialogBinding", "dialog_cash_out"},
        {"ChapterEndBinding", "fragment_reader_chapter_end_ad_item_layout"},
        {"ChapterEndCompactBinding", "fragment_reader_chapter_unlock_layout"},
        {"ChapterIndexBinding", "book_index_list_frag"},
        {"CheckinMissionCardBinding", "item_mission_checkin_layout"},
        {"CoinHintBinding", "dialog_receive_award_success"},
        {"CommentDialogBinding", "dialog_comment_list"},
        {"CommentListBinding", "book_comment_list_frag"},
        {"CommentsDialogBinding", "dialog_proofread_list"},
        {"ConfirmDialogBinding", "dialog_unbind_confirm"},
        {"ContinueReadBinding", "home_float_continue_read"},
        {"DailyMissionBinding", "item_mission_daily_group_layout"},
        {"DialogConfirmBinding", "dialog_nomal"},
        {"DialogLibraryBinding", "dialog_library_delete"},
        {"DialogMessageBinding", "dialog_nomal_one_button"},
        {"DialogPopupBinding", "dialog_popup_act"},
        {"DialogUserActionBinding", "dialog_user_action_type5"},
        {"DiscountExplainBinding", "home_recommend_act"},
        {"EditEmailBinding", "include_edit_email"},
        {"FeedDetailBinding", "feed_back_detail_frag"},
        {"FeedbackActivityBinding", "activity_feed_back"},
        {"FeedbackBinding", "feed_back_frag"},
        {"FlowLayoutBinding", "recommend_home_toptags_new"},
        {"GenreItemBinding", "item_genre_book"},
        {"GenreListBinding", "genre_list_frag"},
        {"GenrePageBinding", "genre_frag"},
        {"HistoryBinding", "history_frag"},
        {"HomeMainBinding", "discover_frag"},
        {"HomeMoreBinding", "home_more_list_frag"},
        {"HomePageBinding", "home_frag"},
        {"ItemChannelBookBinding", "item_channel_book"},
        {"LanguageSelectBinding", "dialog_language_select"},
        {"LanguageSelectItemBinding", "dia_language_selected_item"},
        {"LibraryListBinding", "fragment_book_shelf_layout"},
        {"LinkAccountBinding", "fragment_account_settings"},
        {"ListPageBinding", "sub_recommend_fragment"},
        {"MailVerifyBinding", "fragment_change_email"},
        {"MainHomeBinding", "activity_home_main"},
        {"MessageDialogBinding", "dia_update_version"},
        {"MessageListBinding", "message_list_frag"},
        {"MissionBinding", "mission_frag"},
        {"MissionDailyBinding", "item_misson_point_wall"},
        {"MissionDailyItemBinding", "item_mission_daily_layout"},
        {"MissionProgressBinding", "item_mission_title"},
        {"NotifierClaimBinding", "notifier_view_layout"},
        {"PhotoViewBinding", "preview_frag"},
        {"PrivacyPolicyBinding", "dialog_privacy_agreement"},
        {"ProofreadDialogBinding", "dialog_post_proofread"},
        {"RankingBinding", "item_book_ranking_title"},
        {"RankingBookItemBinding", "item_ranking_book"},
        {"RankingBookItemBinding2", "item_ranking_list_book"},
        {"RankingFragmentBinding", "ranking_new_frag"},
        {"RankingItemBookBinding", "ranking_item_book"},
        {"RankingTitleItemBinding", "item_ranking_title"},
        {"RatingDialogBinding", "dialog_rating"},
        {"ReaderGuideBinding", "reader_guide_scroll"},
        {"ReaderGuideBinding2", "reader_guide_top_scroll"},
        {"ReaderNativeAdBinding", "fragment_reader_item_chapter_native_ad_layout"},
        {"ReaderSettingBinding", "reader_setting_layout"},
        {"RecommendBookListBinding", "dialog_user_action_type6"},
        {"RefreshListBinding", "discount_list_frag"},
        {"ReminderDialogBinding", "checkin_reminder_dialog_frag"},
        {"ReplyFeedbackBinding", "dialog_reply_feed_back"},
        {"ReportBinding", "item_report"},
        {"ReportDialogBinding", "dialog_web_report_error"},
        {"ReportIssueBinding", "issue_report_frag"},
        {"RewardDialogBinding", "dialog_receive_award_times"},
        {"RewardsPagerBinding", "rewards_frag"},
        {"ScrollableListBinding", "recommend_home_channels"},
        {"SearchActivityBinding", "activity_search"},
        {"SearchHintBinding", "search_hint_frag"},
        {"SearchItemBinding", "item_search_list"},
        {"SearchResultBinding", "search_result_frag"},
        {"SetPasswordBinding", "include_set_pwd"},
        {"SettingsBinding", "settings_frag"},
        {"ShareDialogBinding", "dialog_invite_friend"},
        {"ShareOptionsBinding", "dialog_share_layout"},
        {"SplashAdBinding", "splash_frag"},
        {"StoreBookItemBinding", "store_item_book_3"},
        {"StoreBookItemBinding2", "store_item_book_list"},
        {"StoreBookItemBinding3", "store_item_book_list_lite"},
        {"StoreBookItemBinding4", "item_book_home_more"},
        {"StoreItemBookCoverBinding", "home_store_type_topic_streamer_new"},
        {"StoreItemBookTopicBinding", "home_store_type_topic_streamer"},
        {"StoreItemNameBinding", "item_home_recommend_title_like"},
        {"StoreItemStreamerBinding", "home_store_type_streamer"},
        {"StoreItemStreamerImgBinding", "home_store_type_streamer_new"},
        {"ToolbarContainerBinding", "featured_frag"},
        {"UserActionCoverBinding", "dialog_user_action_type3"},
        {"UserActionDialogBinding", "dialog_user_action_type1"},
        {"UserActionDialogBinding2", "dialog_user_action_type2"},
        {"UserFeedBinding", "user_feed_back_frag"},
        {"VerifyCodeBinding", "include_verify_code"},
        {"WebMenuBinding", "external_web_menu_dialog"},
        {"WebPageBinding", "external_web_frag"}
    };

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The wrapper applies R.style.AppTheme, so theme attribute references in the layouts
        // resolve against that theme during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Collects one line per failing pair; it stays empty when every pair passes.
        List<String> failures = new ArrayList<>();
        for (String[] pair : PAIRS) {
            // The try covers lookup, inflation and binding, so a failure in any step of one pair
            // never stops the loop.
            try {
                // getInt(null) reads the static field of the generated R.layout class; a name with
                // no field throws NoSuchFieldException.
                int layout = R.layout.class.getField(pair[1]).getInt(null);
                // Inflated with no parent and attachToRoot false, so the returned view is the
                // layout's own root; a layout whose root is a merge tag cannot inflate this way
                // and is reported as a failure.
                View root = inflater.inflate(layout, null, false);
                // bind is static, so invoke takes null as its receiver. The class is loaded by the
                // full name built from the row, for example app.binding.AboutBinding. An exception
                // thrown inside bind comes back wrapped in InvocationTargetException.
                Class.forName("app.binding." + pair[0]).getMethod("bind", View.class).invoke(null, root);
            } catch (Throwable e) {
                // Unwrapping shows bind's own exception instead of the reflection wrapper; an
                // exception with no cause, such as a NoSuchFieldException from the lookup, is
                // reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                // Each entry reads like "AboutBinding / about_frag: " followed by the exception's
                // toString, naming both halves of the pair.
                failures.add(pair[0] + " / " + pair[1] + ": " + cause);
            }
        }
        // The joined failures are the assertion message, so a failing run prints every failing
        // pair, one per line; with no failures the count is 0 and the message is empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
