package de.fenmenia.nga.ui.componentsOld
