/*
 * Reflection helpers for java.lang.reflect types: finding a collection's element type, comparing
 * Types structurally, reducing a Type to its raw Class, resolving a generic supertype and building
 * a ParameterizedType. a depends on d, which checks assignability before resolving through Moshi's
 * Util. b and c recurse into component, bound and argument types.
 */
package com.squareup.moshi;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import com.squareup.moshi.internal.Util;

@CheckReturnValue
public final class q_2 {

    /**
     * Element type of a Collection type: resolves context as a Collection supertype via d and
     * returns its first type argument; for example, ArrayList<String> gives String. A
     * non-parameterized result yields Object.class.
     */
    public static Type a(Type context, Class<?> contextRawType) {
        Type collectionType = d(context, contextRawType, Collection.class);

        // A wildcard such as ? extends List<T> is replaced by its first upper bound before looking
        // for type arguments.
        if (collectionType instanceof WildcardType) {
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }
        if (collectionType instanceof ParameterizedType) {
            return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /**
     * Structural equality over Class, ParameterizedType, GenericArrayType, WildcardType and
     * TypeVariable. A null matches only another null, through the identity check, and any other
     * Type kind returns false.
     */
    public static boolean b(@Nullable Type a, @Nullable Type b) {
        if (a == b) {
            return true;
        } else if (a instanceof Class) {
            if (b instanceof GenericArrayType) {
                // A Class equals a GenericArrayType when their component types match; for example,
                // String[].class matches a generic array of String.
                return b(((Class)a).getComponentType(),((GenericArrayType)b).getGenericComponentType());
            }
            // Class already specifies equals().
            return a.equals(b);
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) return false;
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            Type[] aArgs = (pa instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl) pa).typeArguments : pa.getActualTypeArguments());
            Type[] bArgs = (pb instanceof Util.ParameterizedTypeImpl ? ((Util.ParameterizedTypeImpl) pb).typeArguments : pb.getActualTypeArguments());
            // Owner types compare recursively, so two null owners match through the identity
            // check.
            return b(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(aArgs, bArgs);

        } else if (a instanceof GenericArrayType) {
            if(b instanceof Class) {
                return b( ((Class) b).getComponentType(),((GenericArrayType)a).getGenericComponentType());
            }
            if (!(b instanceof GenericArrayType)) return false;
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return b(ga.getGenericComponentType(), gb.getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) return false;
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            // Bounds are compared element by element with equals, not with this method.
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) return false;
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            // Type variables match by the identity of their declaring element and by name.
            return va.getGenericDeclaration() == vb.getGenericDeclaration()
                    && va.getName().equals(vb.getName());
        } else {
            // This isn't a type we support!
            return false;
        }
    }

    /**
     * Raw class of a Type. Generic arrays give an array class of the raw component, type variables
     * give Object.class, and wildcards give their first upper bound's raw class. Anything else,
     * null included, throws IllegalArgumentException.
     */
    public static Class<?> c(Type type) {
        if (type instanceof Class<?>) {
            // type is a normal class.
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;

            Type rawType = parameterizedType.getRawType();
            return (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A zero-length array is created only for its class; for example, List<String>[] gives
            // List[].class.
            return Array.newInstance(c(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            return c(((WildcardType) type).getUpperBounds()[0]);
        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    /**
     * Returns the generic supertype for {@code supertype}. For example, given a class {@code
     * IntegerSet}, the result for when supertype is {@code Set.class} is {@code Set<Integer>} and the
     * result when the supertype is {@code Collection.class} is {@code Collection<Integer>}.
     */
    public static Type d(Type context, Class<?> contextRawType, Class<?> supertype) {
        if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException();
        return Util.resolve(context, contextRawType,
                Util.getGenericSupertype(context, contextRawType, supertype));
    }

    /**
     * Creates a ParameterizedType with no owner. At least one type argument is required, or an
     * IllegalArgumentException names the raw type.
     */
    public static ParameterizedType e(Type rawType, Type... typeArguments) {
        if (typeArguments.length == 0) {
            throw new IllegalArgumentException("Missing type arguments for " + rawType);
        }
        return new Util.ParameterizedTypeImpl(null, rawType, typeArguments);
    }
}
