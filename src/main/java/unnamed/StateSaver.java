package unnamed;

import android.os.Parcelable;

/**
 * Saves state as a {@link Parcelable} and restores it from one.
 */
public interface StateSaver {

  /**
   * Receives a Parcelable previously returned by saveState.
   */
  void restoreState(Parcelable parcelable);

  Parcelable saveState();

}
