/*
 * Copies hotword results into a new list and passes it to a success function. Errors go to an
 * error function, and nothing here checks for cancellation.
 */
package app.ixvebex;

import com.welrovan.android.hotwords.data.models.Hotword;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HotwordsCallback implements app.hotwords.HotwordsCallback {
    public final Function1<List<Hotword>, Unit> onSuccess;
    public final Function1<Exception, Unit> onError;

    public HotwordsCallback(Function1<List<Hotword>, Unit> successHandler, Function1<Exception, Unit> errorHandler) {
        this.onSuccess = successHandler;
        this.onError = errorHandler;
    }

    @Override
    public void onSuccess(ArrayList<com.welrovan.android.hotwords.data.models.Hotword> arrayList) {
        // Capacity equals the input size; each item is rebuilt from its eight fields.
        ArrayList result = new ArrayList<Hotword>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<Hotword> it = arrayList.iterator();
        while (it.hasNext()) {
            Hotword hotword = it.next();
            result.add(new Hotword(hotword.getId(), hotword.getTd(), hotword.getKeyword(), hotword.getRedirectUrl(), hotword.getTypeTag(), hotword.getTrackingUrls(), hotword.isInSearchMode(), hotword.getFromCache()));
        }
        this.onSuccess.invoke(result);
    }

    @Override
    public void onError(Exception exception) {
        // Only the message is kept, so the original exception's type, cause and stack trace are
        // lost. A null message gives an exception with no message.
        this.onError.invoke(new Exception(exception.getMessage()));
    }
}
