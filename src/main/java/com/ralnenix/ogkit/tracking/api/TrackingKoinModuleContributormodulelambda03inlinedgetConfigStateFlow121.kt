package com.ralnenix.ogkit.tracking.api
