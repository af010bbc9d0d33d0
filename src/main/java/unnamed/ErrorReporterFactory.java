/*
 * Builds the ErrorParser by passing the Context from its provider to
 * ErrorReportingModule.provideErrorReporter(). The static provide() does the same for callers that
 * hold a Context, and throws a NullPointerException if the module returns null.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ErrorParser through ErrorReportingModule.provideErrorReporter(), in the shape Dagger generates for a @Provides method.
 */
public final class ErrorReporterFactory implements Factory<ErrorParser> {
  private final ErrorReportingModule module;
  private final Provider<Context> contextProvider;

  public ErrorReporterFactory(ErrorReportingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorParser get() {
    // Looks up the Context and asks the module again on every call; nothing is cached here.
    return provide(module, contextProvider.get());
  }

  public static ErrorReporterFactory create(ErrorReportingModule module, Provider<Context> contextProvider) {
    return new ErrorReporterFactory(module, contextProvider);
  }

  public static ErrorParser provide(ErrorReportingModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorReporter(context));
  }
}
