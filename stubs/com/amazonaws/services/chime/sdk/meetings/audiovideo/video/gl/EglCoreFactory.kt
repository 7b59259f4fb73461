/*
 * Stand-in for the Amazon Chime SDK's EGL core factory
 * (com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl), which no registry serves. No
 * GL context is made: the stand-in renders no media.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

interface EglCoreFactory

class DefaultEglCoreFactory : EglCoreFactory
