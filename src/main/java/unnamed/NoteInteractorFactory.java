/*
 * Supplies NotesInteractor: each get() reads a Session and a Context from their providers at that
 * moment and passes both to PasswordDataModule.provideNoteInteractor through the static provide.
 * The factory holds only the module and the two providers and caches no result. A null from the
 * module becomes a NullPointerException.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides NotesInteractor through PasswordDataModule.provideNoteInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class NoteInteractorFactory implements Factory<NotesInteractor> {
  private final PasswordDataModule module;
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<Context> contextProvider;

  public NoteInteractorFactory(PasswordDataModule module, Provider<Session> entryRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotesInteractor get() {
    // Dependencies are resolved on every call, in argument order: the Session first, then the
    // Context.
    return provide(module, entryRepositoryProvider.get(), contextProvider.get());
  }

  public static NoteInteractorFactory create(PasswordDataModule module, Provider<Session> entryRepositoryProvider, Provider<Context> contextProvider) {
    return new NoteInteractorFactory(module, entryRepositoryProvider, contextProvider);
  }

  public static NotesInteractor provide(PasswordDataModule instance, Session entryRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteInteractor(entryRepository, context));
  }
}
