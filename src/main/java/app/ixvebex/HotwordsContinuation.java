package app.ixvebex;

import com.welrovan.android.model.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: IxveBexImpl.kt */
@DebugMetadata(c = "com.welrovan.android.ixvebex.IxveBexImpl", f = "IxveBexImpl.kt", l = {36}, m = "getHotwords")
public final class HotwordsContinuation extends ContinuationImpl {
    public String keyword;
    public Object result;
    public Result.Companion resultCompanion;
    public int label;
    public final IxveBexFetcher repository;

    public HotwordsContinuation(IxveBexFetcher ixveBexFetcher, Continuation<? super HotwordsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = ixveBexFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the value the suspended call resumed with, for getPopularWords to read.
        this.result = obj;
        // Setting the top bit of label lets getPopularWords tell a resumption apart from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPopularWords(null, 0, this);
    }
}
