package com.welsalia.common.data.bean

/** An audit ad: [material] is the picture it shows. */
class AuditAdMaterial(val material: String?)
