/*
 * Calls GeneraLifeObser.changeLifeState with itself and a number from each lifecycle callback,
 * from 1 in onAttach up to 10 in onDetach, in the order Android runs them. It also calls
 * removeLife in onDestroy.
 */
package com.briberen.generalibrary.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.utils.GeneraLifeObser;

/**
 * 库中 Fragment 的基类: 把生命周期报告给 GeneraLifeObser (以 ""+fragment 为标识)
 */
public class BaseGeneraFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Going up, super runs first and the report follows, so each number is sent only after the
        // base step has completed.
        GeneraLifeObser.changeLifeState(this, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, 2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so subclasses that inflate a view override
        // this and are reported with 3 only if they call super.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        GeneraLifeObser.changeLifeState(this, 3);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
    }

    @Override
    public void onPause() {
        // Going down, the report comes before super, so the observer hears of each step while the
        // fragment is still in its previous state.
        GeneraLifeObser.changeLifeState(this, 6);
        super.onPause();
    }

    @Override
    public void onStop() {
        GeneraLifeObser.changeLifeState(this, 7);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        GeneraLifeObser.changeLifeState(this, 8);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GeneraLifeObser.changeLifeState(this, 9);
        GeneraLifeObser.removeLife(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        GeneraLifeObser.changeLifeState(this, 10);
        super.onDetach();
    }
}
