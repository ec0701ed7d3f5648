/*
 * Declares the calls a LINE SDK client offers: credentials and tokens, profile and logout, friend
 * lists, messaging, group and member queries, bot profile, and open chat rooms. Every method is
 * marked @NonNull and returns a c typed by its payload, so an implementation must return an object
 * and never null.
 */
package app.line;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.FriendSortField;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.SendMessageResponse;
import com.linecorp.linesdk.openchat.MembershipStatus;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;
import com.linecorp.linesdk.openchat.OpenChatRoomJoinType;
import com.linecorp.linesdk.openchat.OpenChatRoomStatus;

import j7.a_2;
import j7.b_2;
import j7.c;
import j7.d_2;

import java.util.List;

public interface LineApiClient {
    @NonNull
    c<LineCredential> getCredential();

    @NonNull
    c<LineAccessToken> refreshAccessToken();

    @NonNull
    c<LineAccessToken> getAccessToken();

    @NonNull
    c<LineProfile> getProfile();

    @NonNull
    c<?> logout();

    /**
     * The friend-list queries share a required sort field and an optional keyword that may be
     * null.
     */
    @NonNull
    c<a_2> getFriendsWithFilter(@NonNull FriendSortField sortField,
            @Nullable String keyword, boolean isNeedRefresh);

    @NonNull
    c<a_2> getFriends(@NonNull FriendSortField sortField, @Nullable String keyword);

    @NonNull
    c<a_2> getFriendsSorted(@NonNull FriendSortField sortField,
            @Nullable String keyword);

    @NonNull
    c<Boolean> isFriend(@NonNull String userMid, @NonNull String userId);

    /**
     * Message lists use p7.b_2 by its full name because the simple name b_2 is already bound to
     * the imported j7.b_2.
     */
    @NonNull
    c<List<SendMessageResponse>> sendMessages(
            @NonNull List<String> sendToUsers,
            @NonNull List<p7.b_2> messages
    );

    @NonNull
    c<List<SendMessageResponse>> sendMessagesWithNotification(
            @NonNull List<String> sendToUsers,
            @NonNull List<p7.b_2> messages,
            boolean sendToCount
    );

    @NonNull
    c<String> sendMessageText(@NonNull String sendToUser, @NonNull List<p7.b_2> message);

    /**
     * The group lookups accept a null group id, while getMemberProfile requires one.
     */
    @NonNull
    c<b_2> getGroupSummary(@Nullable String groupId);

    @NonNull
    c<b_2> getGroupMemberStatus(@Nullable String groupId, boolean restrict);

    @NonNull
    c<a_2> getMemberProfile(@NonNull String groupId,
            @Nullable String userId);

    @NonNull
    c<d_2> getBotProfile();

    @NonNull
    c<Boolean> isAvailable();

    @NonNull
    c<OpenChatRoomJoinType> getOpenChatRoomJoinType(@NonNull String paramString);

    @NonNull
    c<MembershipStatus> getMembershipStatus(@NonNull String openChatId);

    /**
     * The parameter is also written with its package, q7, because b_2 alone would resolve to
     * j7.b_2.
     */
    @NonNull
    c<OpenChatRoomInfo> createOpenChatRoom(@NonNull q7.b_2 info);

    @NonNull
    c<OpenChatRoomStatus> getOpenChatRoomStatus(@NonNull String ticket);
}
