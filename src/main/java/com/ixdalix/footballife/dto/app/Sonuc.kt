package com.ixdalix.footballife.dto.app

/**
 * Base of the backend's result payloads ("sonuç" is "result"); it carries no fields of its own.
 */
open class Sonuc
