package com.ixdalix.footballife.dto.of

/**
 * Gson DTO for an entry of a team's color list; no field of it is read.
 */
class OFColor
