package app.ixvebex;

import com.android.launcher3.allapps.i_2;
import com.android.launcher3.allapps.j_2;
import com.welrovan.android.hotwords.data.models.Hotword;
import com.welrovan.android.model.IxveBex;

import di.v_2;

import ei.o_2;

import hotwordfeed.HotwordsListener;

import oi.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HotwordsCallback implements HotwordsListener {
    public final l_2<List<IxveBex>, v_2> onSuccess;
    public final l_2<Exception, v_2> onError;

    public HotwordsCallback(i_2 successHandler, j_2 errorHandler) {
        this.onSuccess = successHandler;
        this.onError = errorHandler;
    }

    @Override
    public void onSuccess(ArrayList<com.welrovan.android.hotwords.data.models.Hotword> arrayList) {
        // A null list throws here before the success handler runs.
        ArrayList result = new ArrayList<IxveBex>(o_2.Z(arrayList, 10));
        Iterator<Hotword> it = arrayList.iterator();
        while (it.hasNext()) {
            Hotword hotword = it.next();
            // Copies each hotword field by field, keeping the list's order.
            result.add(new com.welrovan.android.model.IxveBex(hotword.getId(), hotword.getTd(), hotword.getKeyword(), hotword.getRedirectUrl(), hotword.getTypeTag(), hotword.getTrackingUrls(), hotword.isInSearchMode(), hotword.getFromCache()));
        }
        this.onSuccess.invoke(result);
    }

    @Override
    public void onError(Exception exception) {
        // Only the message is kept; the original exception type, stack trace and cause are lost,
        // and a null message stays null.
        this.onError.invoke(new Exception(exception.getMessage()));
    }
}
