package app.ixvebex;

import com.welrovan.android.hotwords.data.models.Hotword;
import com.welrovan.android.model.IxveBex;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;

import hotwordfeed.HotwordsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContinuationCallbackAdapter implements HotwordsListener {
    public final CancellableContinuation<List<IxveBex>> continuation;

    public ContinuationCallbackAdapter(CancellableContinuation<List<IxveBex>> cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public void onSuccess(ArrayList<com.welrovan.android.hotwords.data.models.Hotword> arrayList) {
        CancellableContinuation<List<IxveBex>> cancellableContinuation = this.continuation;
        // Returns without resuming when isActive() is false, so no result is delivered then.
        if (!cancellableContinuation.isActive()) {
            return;
        }
        try {
            // Same conversion as HotwordsCallback, preserving list order.
            ArrayList result = new ArrayList<IxveBex>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator<Hotword> it = arrayList.iterator();
            while (it.hasNext()) {
                Hotword hotword = it.next();
                result.add(new com.welrovan.android.model.IxveBex(hotword.getId(), hotword.getTd(), hotword.getKeyword(), hotword.getRedirectUrl(), hotword.getTypeTag(), hotword.getTrackingUrls(), hotword.isInSearchMode(), hotword.getFromCache()));
            }
            cancellableContinuation.resumeWith(result);
        } catch (IllegalStateException e) {
            if (e.getMessage() == null) {
                String.valueOf(e.getCause());
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        CancellableContinuation<List<IxveBex>> cancellableContinuation = this.continuation;
        // Same isActive() check as onSuccess; when it is false, the error is dropped.
        if (!cancellableContinuation.isActive()) {
            return;
        }
        try {
            // The exception is wrapped as a failure result, so the awaiting caller gets the error
            // instead of a list.
            cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
        } catch (Exception e) {
            if (e.getMessage() == null) {
                String.valueOf(e.getCause());
            }
        }
    }
}
