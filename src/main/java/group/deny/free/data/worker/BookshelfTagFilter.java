/*
 * Filters empty sets out of a reactive stream, and offers a helper that builds a one-time work
 * request tagged with the given string.
 */
package group.deny.free.data.worker;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import java.util.Set;

import io.reactivex.functions.Predicate;

public final class BookshelfTagFilter implements Predicate {
    public static final BookshelfTagFilter INSTANCE = new BookshelfTagFilter();

    public static WorkRequest.Builder createTaggedOneTimeRequest(Class cls, String str) {
        return new OneTimeWorkRequest.Builder(cls).addTag(str);
    }

    @Override
    public boolean test(Object obj) {
        // A null or non-Set argument throws instead of returning false.
        return !((Set) obj).isEmpty();
    }
}
