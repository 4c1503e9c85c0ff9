package com.dalvitor.app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Made by HomeListFragment but not among its pages.
 */
public class XiaoHongCpFragment extends Fragment {
}
