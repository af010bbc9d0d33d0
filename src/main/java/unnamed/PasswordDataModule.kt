package unnamed

import android.content.Context

/**
 * The password and note interactors over the shared Session.
 */
class PasswordDataModule {

    fun providePasswordInteractor(entryRepository: Session): PasswordInteractor = PasswordInteractor(entryRepository)

    fun provideNoteInteractor(entryRepository: Session, context: Context): NotesInteractor = NotesInteractor(entryRepository, context)
}
