/*
 * Passes a hotwords callback result to a suspended coroutine. On success it copies each Hotword
 * into a new list and resumes with that list. On error it resumes with the exception as a failure.
 */
package app.ixvebex;

import com.welrovan.android.hotwords.data.models.Hotword;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContinuationCallbackAdapter implements app.hotwords.HotwordsCallback {
    public final CancellableContinuation<List<Hotword>> continuation;

    public ContinuationCallbackAdapter(CancellableContinuation<List<Hotword>> cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public void onSuccess(ArrayList<com.welrovan.android.hotwords.data.models.Hotword> arrayList) {
        CancellableContinuation<List<Hotword>> cancellableContinuation = this.continuation;
        // Returns without resuming when isActive() is false, so no result is delivered then.
        if (!cancellableContinuation.isActive()) {
            return;
        }
        try {
            // The argument is a Collection, so the initial capacity is its size; the default of 10
            // is not used here. An empty input resumes with an empty list.
            ArrayList result = new ArrayList<Hotword>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator<Hotword> it = arrayList.iterator();
            while (it.hasNext()) {
                Hotword hotword = it.next();
                // Builds a new Hotword from all eight fields of the source item, so the caller
                // gets its own objects.
                result.add(new Hotword(hotword.getId(), hotword.getTd(), hotword.getKeyword(), hotword.getRedirectUrl(), hotword.getTypeTag(), hotword.getTrackingUrls(), hotword.isInSearchMode(), hotword.getFromCache()));
            }
            // Resuming a continuation that was already resumed throws IllegalStateException. That
            // exception is caught below and not rethrown.
            cancellableContinuation.resumeWith(result);
        } catch (IllegalStateException e) {
            if (e.getMessage() == null) {
                String.valueOf(e.getCause());
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        CancellableContinuation<List<Hotword>> cancellableContinuation = this.continuation;
        // Same isActive() check as onSuccess; when it is false, the error is dropped.
        if (!cancellableContinuation.isActive()) {
            return;
        }
        try {
            // createFailure wraps the exception, so the awaiting coroutine sees it thrown at its
            // suspension point.
            cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
        } catch (Exception e) {
            if (e.getMessage() == null) {
                String.valueOf(e.getCause());
            }
        }
    }
}
