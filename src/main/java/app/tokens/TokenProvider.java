package app.tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import t7.AdCallback;

/**
 * Provides a token, which can be read, invalidated or fetched.
 */
public interface TokenProvider {
  @NonNull AdCallback<String> fetchToken();
  void invalidate();
  @Nullable String getToken();
}
