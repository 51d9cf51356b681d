/*
 * Base for view models that exposes two public MutableLiveData holders, _uiEvent and _uiState,
 * each created empty at construction.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public final MutableLiveData _uiEvent = new MutableLiveData();

    public final MutableLiveData _uiState;

    public BaseViewModel() {
        _uiState = new MutableLiveData();
        new MutableLiveData();
    }
}
