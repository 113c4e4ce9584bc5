package com.ixdalix.footballife.dto.of

/**
 * Gson DTO for an entry of a player's or team's image list; no field of it is read.
 */
class OFImage
