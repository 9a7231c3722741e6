// Stand-in for Amplify's S3 storage plugin (aws-storage-s3 is not served): Amplify's Kotlin facade
// stand-in (kotlin/core/Amplify.kt) keeps the uploads in the app's files under s3/.
package com.amplifyframework.storage.s3

class AWSS3StoragePlugin
