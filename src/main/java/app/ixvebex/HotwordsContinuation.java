package app.ixvebex;

import com.welrovan.android.model.Result;

import hi.d_2;

import ji.c_2;
import ji.e;

/* compiled from: IxveBexImpl.kt */
@e(c = "com.welrovan.android.ixvebex.IxveBexImpl", f = "IxveBexImpl.kt", l = {36}, m = "getHotwords")
public final class HotwordsContinuation extends c_2 {
    public String keyword;
    public Object result;
    public Result.Companion resultCompanion;
    public int label;
    public final IxveBexFetcher repository;

    public HotwordsContinuation(IxveBexFetcher ixveBexFetcher, d_2<? super HotwordsContinuation> continuation) {
        super((d_2) continuation);
        this.repository = ixveBexFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the value the suspended call resumed with, for fetchPopularWords to read.
        this.result = obj;
        // Setting the top bit of label lets fetchPopularWords tell a resumption apart from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPopularWords(null, 0, this);
    }
}
