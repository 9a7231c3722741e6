/*
 * Dagger module that supplies SignInRepositoryImpl wherever ISignInRepository is injected.
 */
package net.dorlarix.gvideo.login.di

import dagger.Binds
import dagger.Module
import net.dorlarix.gvideo.login.repository.ISignInRepository
import net.dorlarix.gvideo.login.repository.SignInRepositoryImpl

@Module
abstract class AuthenticationModule {

    @Binds
    abstract fun bindAuthenticationInterface(signInRepositoryImpl: SignInRepositoryImpl): ISignInRepository



}
