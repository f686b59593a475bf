package de.fenmenia.nga.base
