/*
 * Converts a list of network genre models into Genre values and stamps each with the gender given
 * at construction.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.GenreModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model2.Genre;
import io.reactivex.functions.Function;

public final class GenreListMapper implements Function {
    public final int gender;

    public GenreListMapper(int gender) {
        this.gender = gender;
    }

    @Override
    public final Object apply(Object obj) {
        int gender = this.gender;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        // Size and order match the input, and an empty list gives an empty list.
        List arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            GenreModel genreModel = (GenreModel) it.next();
            // A null element fails this check and stops the whole mapping.
            Intrinsics.checkNotNullParameter(genreModel, "<this>");
            arrayList.add(new Genre(genreModel.getName(), genreModel.getTargetClassId(), genreModel.getClassType(), genreModel.getImageUrl(), gender));
        }
        return arrayList;
    }
}
